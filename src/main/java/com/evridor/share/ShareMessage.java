package com.evridor.share;

/**
 * What is shared: subject, text and signature, plus an optional link with its text. The setters
 * return the message so they can be chained.
 */
public class ShareMessage {
    private String subject;
    private String text;
    private String signature;
    private String link;
    private String linkText;

    public ShareMessage setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public ShareMessage setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public ShareMessage setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    /** @return the link to share, null when the message has none */
    public String getLink() {
        return link;
    }

    /** @return the text shown for the link, null when the message has none */
    public String getLinkText() {
        return linkText;
    }
}
