/*
 * Search side that a session attaches to; accepts decides whether a query and tab start a search.
 */
package com.jalnetec.app.nexgen.search;

public interface SearchListener2 {
    public void attach(SearchSession session);
    public boolean accepts(String query, String tab);
    public void clear();
}
