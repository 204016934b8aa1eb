/*
 * Keeps the last purchase-option message and the last subscription message in static fields shared
 * by the whole process, and on each set also caches the bundle vector of that message's purchase
 * option, or null when it has none, so readers can skip a server call.
 */
package com.evridor.billing;

import com.evridor.appsupport.auth.PurchaseOption;
import com.evridor.appsupport.servermessage.ServerMessage;

import java.util.Vector;

/**
 * Class to keep subscribed information locally to avoid unnecessary server
 * calls.
 *
 */
public class ClientStoredInfo {

    private static ServerMessage clientStoreMessage;

    /**
     * Stays 0 until setPurchaseMessageTimestamp is called; nothing here ties it to the stored
     * messages.
     */
    private static int purchaseMessageTimestamp = 0;

    private static Vector purchasingBundles;

    private static Vector subscribedBundles;

    private static ServerMessage subscribedMessage;

    public static ServerMessage getClientStoreMessage() {
        return clientStoreMessage;
    }

    public static int getPurchaseMessageTimestamp() {
        return purchaseMessageTimestamp;
    }

    public static Vector getPurchasingBundles() {
        return purchasingBundles;
    }

    public static Vector getSubscribedBundles() {
        return subscribedBundles;
    }

    public static ServerMessage getSubscribedMessage() {
        return subscribedMessage;
    }

    public static void setClientStoreMessage(ServerMessage message) {
        clientStoreMessage = message;
        // The message must be non-null, since it is dereferenced here; a message with no purchase
        // option or no bundles clears the cached bundles instead of keeping older ones.
        if (message.getPurchaseOption() != null
                && message.getPurchaseOption().getBundles() != null) {
            purchasingBundles = message.getPurchaseOption().getBundles();
        }
        else {
            purchasingBundles = null;
        }
    }

    public static void setPurchaseMessageTimestamp(int timestamp) {
        purchaseMessageTimestamp = timestamp;
    }

    public static void setSubscribedMessage(ServerMessage message) {
        subscribedMessage = message;
        PurchaseOption option = message.getPurchaseOption();
        if (option != null && option.getBundles() != null) {
            subscribedBundles = option.getBundles();
        }
        else {
            subscribedBundles = null;
        }
    }

}
