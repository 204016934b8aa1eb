/*
 * Holds a type byte and five flags returned through ResultOptions, all set only in the
 * constructor. The getters do not follow constructor order: shouldSave is the second flag argument
 * and insertAtTop the third, yet isSecondFlag returns insertAtTop and isThirdFlag returns
 * shouldSave. The other flags line up with their positions.
 */
package analytics;

public class ResultFlags implements ResultOptions{
    private byte type;
    private boolean s;
    private boolean shouldSave;
    private boolean insertAtTop;
    private boolean launchCall;
    private boolean shouldWipeLocalSearch;

    
    public ResultFlags(byte type, boolean s, boolean shouldSave,
                    boolean insertAtTop, boolean launchCall, boolean shouldWipeLocalSearch) {
            super();
            this.type = type;
            this.s = s;
            this.shouldSave = shouldSave;
            this.insertAtTop = insertAtTop;
            this.launchCall = launchCall;
            this.shouldWipeLocalSearch = shouldWipeLocalSearch;
    }

    @Override
    public byte getType() {
        return type;
    }

    

    @Override
    public boolean isFirstFlag() {
        return s;
    }

    @Override
    public boolean isSecondFlag() {
        return insertAtTop;
    }

    @Override
    public boolean isThirdFlag() {
        return shouldSave;
    }

    @Override
    public boolean isFourthFlag() {
        return launchCall;
    }
    
    @Override
    public boolean isFifthFlag(){
        return shouldWipeLocalSearch;
    }

}
