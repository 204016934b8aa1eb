/*
 * Builds lookup tables that turn the ordinal of a DataSetObserver.State or EntryPoint constant
 * into a small case number, so a switch over these enums can branch on int values. Both arrays are
 * filled once, when the class is first loaded.
 */
package com.jalnetec.app.nexgen;

import com.evridor.search.place.DataSetObserver;
import com.jalnetec.app.nexgen.core.EntryPoint;

class EnumSwitchMaps
{

    // Maps enum ordinals to the case indices used by switch statements
    static final int[] dataSetStateMap = new int[DataSetObserver.State.values().length];
    static final int[] launchSourceMap;

    static
    {
        // Each assignment sits in its own try, so a constant that is absent at run time only
        // leaves its slot at 0 instead of failing class loading; any ordinal never assigned also
        // stays 0 and matches no case.
        try
        {
            dataSetStateMap[DataSetObserver.State.ADD_FAILED.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            dataSetStateMap[DataSetObserver.State.REMOVE_FAILED.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            dataSetStateMap[DataSetObserver.State.ADDED.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            dataSetStateMap[DataSetObserver.State.REMOVED.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            dataSetStateMap[DataSetObserver.State.EXCEED_MAX_SIZE.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) { }
        launchSourceMap = new int[EntryPoint.values().length];
        try
        {
            launchSourceMap[EntryPoint.APP2APP.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            launchSourceMap[EntryPoint.NOTIFICATION.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) { }
    }

    EnumSwitchMaps()
    {
    }
}
