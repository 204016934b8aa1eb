package analytics;

/**
 * Base of the search reply lists; a reply can be paged through its iteration state.
 */
public abstract class ResultData extends ProxInfo {
}
