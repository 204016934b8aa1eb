package analytics;

public class NavStateMachine {
}
