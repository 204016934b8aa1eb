package com.jalnetec.app.nexgen.constants;

/**
 * Keys used for extras in bundles.
 */
public class MessageExtras {

	/**
	 * Key for the message id
	 */
	public static final String EXTRA_MESSAGE_ID = "extra_key_message_id";
}
