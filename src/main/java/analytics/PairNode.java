/*
 * One list node: an int pair plus next and previous links.
 */
package analytics;

class PairNode {
    int first;
    int second;
    PairNode next;
    PairNode prev;
}
