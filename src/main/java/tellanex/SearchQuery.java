/*
 * Holds a search entry's title, result parameters, flag, code, type and note. The name is not
 * stored here; it is read from the result parameters on each call.
 */
package tellanex;

import analytics.ResultParams;

/**
 * @exclude
 */
public class SearchQuery
{

    static final String EMPTY_TEXT = "";
    static final String EMPTY_LABEL = "";

    private String title;
    private ResultParams params;
    private boolean flagged;
    private String code;
    private String type;
    private String note;

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setParams(ResultParams params)
    {
        this.params = params;
    }

    public void setFlagged(boolean flagged)
    {
        this.flagged = flagged;
    }
    /**
     * Both isEmpty and isBlank compare the name taken from params with EMPTY_TEXT, so params must
     * be set before either is called.
     */
    public boolean isEmpty()
    {
        return EMPTY_TEXT.equals(getName());
    }

    public void setCode(String code)
    {
        this.code = code;
    }
    public boolean isBlank()
    {
        return EMPTY_TEXT.equals(getName());
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public boolean isFlagged()
    {
        return flagged;
    }

    /**
     * Delegates to params, so calling it before setParams throws NullPointerException.
     */
    public String getName()
    {
        return params.getName();
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public String getTitle()
    {
        return title;
    }

    public ResultParams getParams()
    {
        return params;
    }

    public String getCode()
    {
        return code;
    }

    public String getType()
    {
        return type;
    }

    public String getNote()
    {
        return note;
    }

}
