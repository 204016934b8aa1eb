package com.evridor.appsupport.servermessage;

import com.evridor.appsupport.auth.PurchaseOption;
import com.evridor.common.data.FormattedTextBlock;

import analytics.ContentEntry;

/**
 * The class of ServerMessage provides all fields.
 * 
  */
public class ServerMessage {
    /**
     * Every getter reads through this entry, so a null constructor argument makes each getter
     * throw NullPointerException.
     */
    private ContentEntry messageData;

    /**
     * AOTA message type.
     */
    public static final byte TYPE_AOTA = 10;
    
    /**
     * Billing message type.
     */
    public static final byte TYPE_BILLING = 4;
    
    /**
     * EULA message type.
     */
    public static final byte TYPE_EULA = 1;
    
    /**
     * License message type.
     */
    public static final byte TYPE_LICENSE = 5;
    
    /**
     * MOTD message type.
     */
    public static final byte TYPE_MOTD = 2;
    
    /**
     * OTA message type.
     */
    public static final byte TYPE_OTA = 3;
    
    /**
     * Probe EULA message type.
     */
    public static final byte TYPE_PROBES_EULA = 6;
    
    /**
     * Purchase message type.
     */
    public static final byte TYPE_PURCHASE = 7;
    
    /**
     * Push Notification message type.
     */
    public static final byte TYPE_PUSH_NOTIFICATION = 8;
    
    /**
     * Unknown message type.
     */
    public static final byte TYPE_UNKNOWN = 0;
    
    /**
     * Warning message type.
     */
    public static final byte TYPE_WARNING = 9;

    /**
     * The String ID of Confirm to accept type.
     */
    public static final String CONFIRM_ACCEPT = "accept";
    
    /**
     * The String ID of Confirm to decline type.
     */
    public static final String CONFIRM_DENY = "decline";
    
    /**
     * Cached on the first call to getPurchaseOption and returned on later calls, so callers share
     * one instance.
     */
    private PurchaseOption purchaseOption;

    /**
     * Constructor, it is hidden. An instnace is created internally in {@link ServerMessageInformationImpl}).
     * 
     * @param  messageData The internal data for server message. 
     */
    public ServerMessage(Object messageData) {
        // The argument is typed Object, so a value that is not a ContentEntry throws
        // ClassCastException here, at construction, rather than on first use.
        this.messageData = (ContentEntry) messageData;
    }

    /**
     * Get the text to be displayed in accept button. 
     * 
     * @return The text to be displayed in the accept button.
     */
    public String getAcceptText() {
        return messageData.getAcceptText();
    }

    /**
     * Get the default label to be used when displaying the main message.
     * <p>
     * It will be null if the server extracted a plain text message from the
     * formatted text message which is used by Text-To-Speech engine.
     * 
     * @return The default label to be used when displaying the main message.
     */
    public String getCenterText() {
        return messageData.getCenterText();
    }

    /**
     * Get the text to be displayed in decine button.
     * 
     * @return The text to be displayed in the decline button.
     */
    public String getDeclineText() {
        return messageData.getDeclineText();
    }

    /**
     * Get the formatted text.
     * <p>
     * If there is no formatted text for the message, getFormattedTextBlock will
     * be null.
     * 
     * @return A FormattedTextBlock Object which includes the formatted text.
     */
    public FormattedTextBlock getFormattedTextBlock() {
        // Null when there is no formatted text. Otherwise a new FormattedTextBlock is built on
        // every call, so two calls return distinct objects.
        return messageData.getFormattedText() != null ? new FormattedTextBlock(messageData.getFormattedText()) : null;
    }

    /**
     * Get the message ID. 
     * 
     * @return The message ID.
     */
    public String getID() {
        return messageData.getId();
    }

    /**
     * Get the 3x3 message name in ISO 639-2 standard.
     * 
     * @return The 3x3 message name in ISO 639-2 standard.
     */
    public String getLanguage() {
        return messageData.getLanguage();
    }
        
    /**
     * Get the map access token, which can be used self-service(for tracking acknewledging
     * the message reading).
     * 
     * @return Map access token.
     */
    public String getMapAccessToken() {
        return messageData.getMapAccessToken();
    }       

    /**
     * Get ServerMessageInfo.
     * 
     * @return ServerMessageInfo
     */
    public ServerMessageInfo getMessageInfo() {
        // Follows the same rule: null when absent, and a new ServerMessageInfo on every call.
        return messageData.getMessageInfo() == null ? null : new ServerMessageInfo(messageData.getMessageInfo());            
    }
    
    /**
     * Get the type of the message in string format.
     * <p>
     * Type of the message can be eula, pn or ota, etc.
     *  
     * @return The type of the message in string format.
     */
    public String getMessageType() {
        return messageData.getMessageType();
    }
    

    /**
     * Get the product description formatted text block. 
     * 
     * @return A FormattedTextBlock Object which includes the product description formatted text.
     */
    public FormattedTextBlock getProductDescFormattedText() {
        // Null when there is no product description; otherwise a new block is built on every call.
        return (messageData.getProductDescFormattedText()!=null) ? new FormattedTextBlock(messageData.getProductDescFormattedText()):null;      
    }

    /**
     * Get PurchaseOption.
     * 
     * @return PurchaseOption
     * 
     */
    public PurchaseOption getPurchaseOption() {
        // Unlike the other wrappers this one is cached. It is built from whatever the entry
        // returns, null included.
        if(purchaseOption==null)
        purchaseOption = new PurchaseOption(messageData.getPurchaseOption());
        return purchaseOption;
    }

    /**
     * Get the main message text.
     * 
     * @return The title of the message.
     */
    public String getTitle() {
        return messageData.getTitle();
    }

    /**
     * Get the timestamp of the message generation.
     * <p>
     * The timestamp measures time in seconds since January 1, 1970, UTC. 
     * 
     * @return  The timestamp of the message generation.
     */
    public long getTs() {
        // The doc above gives this in seconds. Multiply by 1000 before handing it to
        // java.util.Date; for example, 1 second becomes 1000 milliseconds.
        return messageData.getTimestamp();
    }    

    /**
     * Get the type of this message. 
     * 
     * @return The type of this message.
     */
    public byte getType() {
        // This numeric type is what the TYPE_ constants above are matched against; getMessageType
        // gives the string form.
        return messageData.getType();
    }

     /**
     * Get the URL.
     * <p>
     * URL originated in the server. May not be null if the UI needs to launch
     * a browser e.g. "system" text is "link".
     * 
     * @return URL
     */
    public String getUrl() {
        return messageData.getUrl();
    } 

    /**
     * Get the confirm required flag.
     * 
     * @return Confirm required if true; o/w confirm is not required.
     */
    public boolean isConfirmationRequired() {
        return messageData.isConfirmationRequired();
    }

    /**
     * Get the exit on decline flag.
     * <p>
     * The application should terminate normally if this flag is set on 
     * <br>decline because the application is not allowed to run 
     * <br>otherwise.
     * 
     * @return The exit on decline flag.
     */
    public boolean isExitOnDecine() {
        return messageData.isExitOnDecline();
    }
}
