package analytics;

/**
 * A received place message: its content, who sent it to whom, when it was sent and its flags.
 */
public class MessageEnvelope {

	private final LocationItem content;
	private NameValuePair sender;
	private AccountInfo recipient;
	private long startTime;
	private int endTime;

	public MessageEnvelope(LocationItem content) {
		this.content = content;
	}

	public LocationItem getContent() {
		return content;
	}

	public NameValuePair getSender() {
		return sender;
	}

	public void setSender(NameValuePair sender) {
		this.sender = sender;
	}

	public AccountInfo getRecipient() {
		return recipient;
	}

	public void setRecipient(AccountInfo recipient) {
		this.recipient = recipient;
	}

	/**
	 * The time the sender sent the message.
	 */
	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * The message flags, which MessageParser stores here.
	 */
	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}
}
