/*
 * Builds quick searches from SettingsHolder's table data and, when the list is not empty, stores
 * them as the user's quick searches. The task then completes whether or not anything was stored,
 * and it handles no events.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.search.ui.model.DataSourceManager.Interests;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.config.SettingsHolder;
import com.jalnetec.app.nexgen.startup.StartupEvent;
import com.jalnetec.app.nexgen.core.util.QuickSearchFactory;

import java.util.List;

/**
 * This class is to update quick search configuration data.
 * 
 */
public class QuickSearchSyncTask extends SimpleTask {
    public QuickSearchSyncTask(TaskHost controller) {
        super(new QuickSearchCondition(), controller);
    }

    private void syncQuickSearches() {
        List quickSearches = QuickSearchFactory.buildQuickSearches(SettingsHolder.getTableData());
        // An empty list leaves the stored quick searches untouched instead of clearing them.
        if (quickSearches.size() > 0)
            Interests.updateUserQuickSearchs(NavigationApp.getInstance().getContext(), quickSearches);
    }

    @Override
    public boolean handleEvent(StartupEvent event) {
        return false;
    }

    @Override
    public void execute() {
        if (checkPrecondition()) {
            syncQuickSearches();
        }
        this.controller.completeTask();
    }

}
