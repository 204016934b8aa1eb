package analytics;

/**
 * Progress of a file transfer: bytes done, bytes in all, and the last whole percent reported.
 */
class ProgressTracker {
   long transferred;
   long total;
   long lastPercent = -1;
}
