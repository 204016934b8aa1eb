/*
 * When its callback fires, runs a search centered on a stored place for the owning
 * SearchControllerImpl. It resets the owner's text and results and installs a SearchForwarder
 * before querying, so responses go to a listener tied to this task.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.jalnetec.app.nexgen.callbacks.Callback;

class PlaceSearchTask implements Callback {
    final SearchControllerImpl owner;
    final com.evridor.common.data.Place place; final String query; final String category;

    PlaceSearchTask(SearchControllerImpl owner, com.evridor.common.data.Place place, String query, String category){
        this.owner=owner; this.place=place; this.query=query; this.category=category;
    }
    @Override public void onDone(){
        com.evridor.common.data.Coordinates coords=new com.evridor.common.data.Coordinates();
        coords.setLatitude(place.getLocation().getLatitude());
        coords.setLongitude(place.getLocation().getLongitude());
        owner.setSearchText(query==null?"":query);
        owner.clearResults();
        owner.searchController.setSearchListener(new SearchForwarder(this));
        // A non-empty query wins over the category; if both are null or empty, the search box is
        // only cleared and no query is sent.
        if(query!=null && !query.equals("")){
            owner.searchController.query(query, coords);
            owner.showQueryTitle(query);
        } else if(category!=null && !category.equals("")){
            com.evridor.search.ui.model.Interest i=new com.evridor.search.ui.model.Interest();
            i.setType("categorie"); i.setCode(category);
            owner.searchController.query(new com.evridor.search.ui.model.Interest[]{i}, coords);
            owner.showQueryTitle(category);
        }
    }
}
