/*
 * Empty abstract subtype of ShowtimeQuery that adds no members of its own.
 */
package analytics;

abstract class AbstractNavRequest extends ShowtimeQuery
{
}
