/*
 * Lazily created singleton that loads name/value credential pairs from the
 * "credentials.properties" asset into a sorted map and picks the entry matching the current
 * carrier. At construction it chooses the key, adding the "_GBB" suffix when a qualifying
 * subscribed bundle exists, and hands it to NavigationApp as the API key. Later lookups resolve a
 * key from the carrier again and read the map.
 */
package com.jalnetec.app.nexgen.support;

import android.content.Context;
import android.util.Log;

import com.evridor.appsupport.auth.PurchaseOption.Bundle;
import com.evridor.billing.ClientStoredInfo;
import com.evridor.common.util.StringUtil;
import com.jalnetec.app.nexgen.NexgenApplication;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.devtools.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeMap;

public class CredentialStore
{

    private static final String TAG = "Credentials";
    private final String regionSuffix = "_GBB";
    private static CredentialStore instance;
    private TreeMap credentials;

    private CredentialStore(Context context)
    {
        try
        {
            credentials = new TreeMap();
            loadProperties(context);
            setCredentialName(getCredentialKey(hasSubscribedBundle()));
        }
        catch (IOException ioexception)
        {
            // If the asset cannot be opened, the exception message itself is passed on as the
            // credential name.
            Log.e("Credentials", ioexception.getMessage());
            setCredentialName(ioexception.getMessage());
        }
    }

    /**
     * Synchronized so concurrent first calls build one instance; the application must be available
     * by then.
     */
    public static synchronized CredentialStore getInstance()
    {
        if (instance == null)
        {
            instance = new CredentialStore(NexgenApplication.getInstance().getApplicationContext());
        }
        return instance;
    }

    private boolean hasSubscribedBundle()
    {
        if (ClientStoredInfo.getSubscribedBundles() != null)
        {
            Iterator iterator = ClientStoredInfo.getSubscribedBundles().iterator();
            while (iterator.hasNext())
            {
                // True as soon as any subscribed bundle has token 1; a null bundle collection
                // gives false.
                if (((Bundle)iterator.next()).getToken() == 1)
                {
                    return true;
                }
            }
        }
        return false;
    }

    private void loadProperties(Context context)
        throws IOException
    {
        InputStream stream = context.getResources().getAssets().open("credentials.properties");
        try
        {
            Properties properties = new Properties();
            properties.load(stream);
            // Pairs are numbered 0 to 49 and may have gaps; a pair is kept only when both its name
            // and value exist and the value has no "@". A repeated name overwrites the earlier
            // pair.
            for (int i = 0; i < 50; i++)
            {
                String s = (new StringBuilder()).append("name").append(i).toString();
                String s1 = (new StringBuilder()).append("value").append(i).toString();
                s = properties.getProperty(s);
                s1 = properties.getProperty(s1);
                if (s != null && s1 != null && !s1.contains("@"))
                {
                    credentials.put(s, s1);
                    Logger.debug("Credentials", s);
                }
            }

        }
        catch (Exception exception)
        {
            // Parse errors are printed and swallowed, keeping the pairs added before the failure.
            exception.printStackTrace();
        }
        finally
        {
            if (stream != null)
            {
                stream.close();
            }
        }
    }

    public String getCredentialKey(boolean flag)
    {
        String s = NavigationApp.getInstance().getCarrier();
        // Example: carrier "ABC" with flag true and a non-empty "ABC_GBB" value gives "ABC_GBB"; a
        // carrier already containing "_GBB" in any case, or flag false, returns the carrier
        // unchanged.
        if (flag && !s.toUpperCase().contains("_GBB") && !StringUtil.stringEmpty((String)credentials.get((new StringBuilder()).append(s).append("_GBB").toString())))
        {
            return (new StringBuilder()).append(s).append("_GBB").toString();
        } else
        {
            return s;
        }
    }

    public String[] getCredentialNames()
    {
        return (String[])credentials.keySet().toArray(new String[0]);
    }

    public String getCredentialName()
    {
        return getCredentialKey(false);
    }

    public String getCredentialValue(boolean flag)
    {
        String s1 = getCredentialKey(flag);
        String s = (String)credentials.get(s1);
        if (s == null)
        {
            // An absent key yields an empty string rather than null.
            return "";
        } else
        {
            return s;
        }
    }

    public void setCredentialName(String s)
    {
        NavigationApp.getInstance().setApiKey(s);
    }

    public int size()
    {
        return credentials.size();
    }

}
