/*
 * Takes incoming SMS text, checks and decodes its payload in a task posted to SdkRuntime, splits
 * it into fields and offers the resulting SmsMessage to a chain of Predicate listeners until one
 * accepts it. Whether the runtime uses the default platform picks the format: signed payloads
 * carry a 20-character check prefix before Base64 data and use '|' between fields, while legacy
 * payloads use ';'. The handler is itself the first predicate and turns message types 2 to 5 into
 * calls on the EventListener2 set through setHandler. Text that fails decoding, or that no
 * predicate accepts, goes to handler.onText.
 */
package analytics;

import java.util.Vector;

/**
 * This class handles incoming SMS messages. The payload is verified and decoded,
 * split into fields and passed to the registered predicates.
 */
public class SmsMessageHandler extends ConfigurableSession implements Predicate {

    /**
     * The single handler instance.
     */
    private static SmsMessageHandler instance;

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static SmsMessageHandler getInstance() {
        if (instance == null) {
            instance = new SmsMessageHandler();
        }

        return instance;
    }

    /**
     * Holds the predicates in the order they are tried; index 0 is this handler, so its accepts
     * runs before any added listener.
     */
    private Vector listeners;

    /**
     * The handler itself is the first predicate in the chain.
     */
    private SmsMessageHandler() {
        listeners = new Vector(1);
        listeners.addElement(this);
        setInstance(this);
    }

    private static void setInstance(SmsMessageHandler instance) {
        SmsMessageHandler.instance = instance;
    }

    private EventListener2 handler;

    private static final String EMPTY_STRING = "";

    /**
     * An exception from decoding, a predicate or the handler is caught and only logged, and then
     * the raw text never reaches onText.
     */
    private void processMessage(String message) {
        String handleString = null;
        boolean handled = false;
        try {
        	SdkRuntime runtime = SdkRuntime.getInstance();
			// This one choice selects both the decoder and the field separator used below.
			boolean useSigned = runtime.usesDefaultPlatform();
			if (SdkConfig2.enableMaps) {
				LogRecorder.logSms(message);
				LogRecorder.logSms("" + useSigned);
			}
			if (useSigned) {
				handleString = decodeSignedPayload(message);
			} else {
				handleString = decodeLegacyPayload(message);
			}
			if (SdkConfig2.enableMaps) {
				LogRecorder.logSms(handleString);
			}
			// A null result means the check failed or decoding threw, so the raw text goes to the
			// application unchanged.
			if (handleString == null) {
				// notify the application through the handler
				handler.onText(message);
			} else {
				// pass the message to the predicates until one handles it
				String[] messageFields = StringUtils2.split(handleString, useSigned ? '|' : ';', false);
				SmsMessage processedMessage = new SmsMessage(messageFields);
				
				// The loop stops at the first predicate returning true; later predicates never see
				// the message.
				int len = listeners.size();
				for (int i = 0; i < len && !handled; i++) {
					Predicate listener = ((Predicate) listeners.elementAt(i));
					boolean result = listener.accepts(processedMessage);
					handled = result;
				}

				if (!handled) {
					handler.onText(message);
				}
			}
		} catch (Exception e) {
			Log2.log("SMS Process exception " + e.getMessage(), 32768L, (byte) 1);
		}
	}

    /**
     * Field layout depends on the platform. With the default platform the offset is 0, there is no
     * speaker, and text, start time, confidence, end time and language come from fields 0, 3, 4, 5
     * and 6. Otherwise the speaker is field 0 and those values come from fields 3 to 7. Field 2 is
     * the transcript in both layouts.
     */
    private void handlePlaceMessage(SmsMessage msg) {
        SpeechResult transcribedSpeech = new SpeechResult();
		
		SdkRuntime runtime = SdkRuntime.getInstance();
		int offset =!runtime.usesDefaultPlatform() ? 1: 0;
		transcribedSpeech.setSpeaker(offset != 0 ? msg.getField(0): null);
        transcribedSpeech.setText(msg.getField(offset != 0 ? 3 : 0));
        transcribedSpeech.setTranscript(msg.getField(2));
		// A non-numeric field throws NumberFormatException, which processMessage catches, so such
		// a message is dropped.
		transcribedSpeech.setStartTime(Long.parseLong(msg.getField(offset != 0 ? 4 : 3)));
		transcribedSpeech.setConfidence(Integer.parseInt(msg.getField(offset != 0 ? 5 : 4)));
		transcribedSpeech.setEndTime(Long.parseLong(msg.getField(offset != 0 ? 6 : 5)));
		transcribedSpeech.setLanguage(msg.getField(offset != 0 ? 7 : 6));

        if (SdkConfig2.enableMaps) {
            LogRecorder.logSms("Place Message SMS");
        }

        handler.onResult(transcribedSpeech);
    }

    @Override
    public void configure(final String message) {
    	SdkRuntime runtime = SdkRuntime.getInstance();
		if(runtime.getScheduler() != null) {
        	// Decoding is deferred to a posted task, so configure returns at once; with no
        	// scheduler the message is ignored.
        	SdkRuntime.post(new ScheduledTask() {
				@Override
				public void execute() {
				processMessage(message);
                }
        	});   	
        }
    }
    
    
    private static final int MIN_SIGNED_LENGTH = 36;
    
    /**
     * Payloads shorter than MIN_SIGNED_LENGTH yield null. Otherwise the first 20 characters must
     * be a prefix of the 40-digit hex SHA-1 of the rest, and only then is the rest Base64-decoded
     * and passed through decrypt.
     */
    private final String decodeSignedPayload(String signedPayload) {
    	String result = null;
    	try {
    		// For example, a 36-character payload splits into a 20-character check value and 16
    		// characters of Base64 data.
    		if (signedPayload.length() >= MIN_SIGNED_LENGTH) {
				String hmac = signedPayload.substring(0,20);
				String data = signedPayload.substring(20);
				if (Codec.hash(data, EMPTY_STRING).startsWith(hmac)) {
					byte[] encrypted = Codec.decode(data);
					byte[] decrypted = Codec.decrypt(encrypted, EMPTY_STRING);
					result = new String(decrypted);
				} else {
					if (SdkConfig2.enableMaps) {
						LogRecorder.logSms("Hmac mismatch");
					}
				}
			} else {
				result = null;
			}
    	} catch (Exception e) {
    		if (SdkConfig2.enableMaps) {
    			LogRecorder.logSms("" + e.getMessage());
    		}
    		result = null;
    	}
    	return result;
    }
    
    /**
     * The expected layout is a prefix, ';', the returned body, ';', then the check value. For
     * "a;body;ab12" the body is "body", the check value is "ab12", and the hash covers "a;body"
     * after decrypt and transform. With fewer than two ';' a substring call throws, which yields
     * null.
     */
    private final String decodeLegacyPayload(String payload) {
    	String result = null;
		try {
			int hmacPos = payload.lastIndexOf(';');
			String hmac = payload.substring(hmacPos+1);
			int preEncodingPos = payload.indexOf(';');
			result = payload.substring(preEncodingPos+1, hmacPos);

			String unenc = payload.substring(0, hmacPos);
			byte[] decrypted = Codec.decrypt(unenc, EMPTY_STRING);
			String ck = new String(Codec.transform(decrypted, decrypted.length));

			if (!Codec.hash(ck, EMPTY_STRING).startsWith(hmac)) {
				result = null;
				if (SdkConfig2.enableMaps) {
					LogRecorder.logSms("Hmac mismatch");
				}
			} 
		} catch(Exception e) {
			if (SdkConfig2.enableMaps) {
				LogRecorder.logSms("" + e.getMessage());
			}
			result = null;
		}
		return result;
	}

    public void addListener(Predicate listener) {
        listeners.addElement(listener);
    }

    public void setHandler(EventListener2 handler) {
        this.handler = handler;
    }

    /**
     * Handles the message types known to this class.
     * @return true if the message was handled
     */
    @Override
    public boolean accepts(SmsMessage message) {
        // Returns true for types 2 to 5 and false otherwise, which lets processMessage move on to
        // the next predicate.
        boolean result = true;

        switch (message.getType()) {

        case 2: {
        	
        	// Type 2 splits field 2 on commas and hands the array to onList.
        	String[] sync = StringUtils2.split(message.getField(2), ',', true);
            handler.onList(sync);
            if (SdkConfig2.enableMaps) {
                LogRecorder.logSms("Web Sync SMS");
            }
            break;
        }
        case 3:
            handlePlaceMessage(message);
            break;
        case 4: {
			String errorCode = message.getField(2);
			String errorMessage = message.getField(3);
			String categoryCode = message.getField(0);
            // For type 4, field 0 is the category, field 2 the error code and field 3 the message;
            // the boolean is true when the error code matches EMPTY_STRING ignoring case.
            handler.onText(categoryCode, errorCode.equalsIgnoreCase(EMPTY_STRING), errorMessage);
            if (SdkConfig2.enableMaps) {
				LogRecorder.logSms("Place Message Error SMS");
            }
            break;
        }
        case 5: {
			String errorCode = message.getField(2);
			String errorMessage = message.getField(3);
			String encodedString = message.getField(4);
			// Type 5 applies the same error-code test and passes fields 3 and 4 to onStatus.
			handler.onStatus(errorCode.equalsIgnoreCase(EMPTY_STRING), errorMessage, encodedString);
            if (SdkConfig2.enableMaps) {
				LogRecorder.logSms("POI Update SMS ");
            }
            break;
        }
        default:
            result = false;
        }

        return result;
    }

    /**
     * This can also remove the handler itself, since it sits in the same list.
     */
    public void removeListener(Predicate listener) {
        listeners.removeElement(listener);
    }

    /**
     * The payload codec: a SHA-1 check value in hex over key and data, Base64 for the signed
     * payload, and a keyed XOR as the cipher (no key leaves the bytes as they are).
     */
    static final class Codec {

        /**
         * The digest covers the key bytes, then the data bytes, both in the default charset. Each
         * byte becomes two lowercase hex digits, so byte 0x3A gives "3a" and the full string is 40
         * characters.
         */
        static String hash(String data, String key) throws java.security.NoSuchAlgorithmException {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-1");
            md.update(key.getBytes());
            byte[] d = md.digest(data.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < d.length; i++) {
                sb.append(Character.forDigit((d[i] >> 4) & 15, 16)).append(Character.forDigit(d[i] & 15, 16));
            }
            return sb.toString();
        }

        static byte[] decode(String data) {
            return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
        }

        /**
         * The key repeats, so with a 3-byte key, input byte 4 is XORed with key byte 1; applying
         * the same key twice restores the input.
         */
        static byte[] decrypt(byte[] data, String key) {
            byte[] k = key.getBytes();
            byte[] out = new byte[data.length];
            for (int i = 0; i < data.length; i++) {
                out[i] = k.length == 0 ? data[i] : (byte) (data[i] ^ k[i % k.length]);
            }
            return out;
        }

        static byte[] decrypt(String data, String key) {
            // Converts the string with the platform default charset before the XOR.
            return decrypt(data.getBytes(), key);
        }

        /**
         * Copies the first length bytes; a length above data.length makes System.arraycopy throw
         * IndexOutOfBoundsException.
         */
        static byte[] transform(byte[] data, int length) {
            byte[] out = new byte[length];
            System.arraycopy(data, 0, out, 0, length);
            return out;
        }
    }
}
