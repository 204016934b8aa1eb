package analytics;

public class MailSender {
}
