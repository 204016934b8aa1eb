/*
 * Single-method interface for a unit of work that runs when execute is called.
 */
package analytics;

public interface Task2 {
    void execute();
}
