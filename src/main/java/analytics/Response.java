/*
 * Mutable holder for response data behind the Header interface: callers fill it through setters
 * and addHeader, and the getters return the stored values as they are. Headers are kept as Pair3
 * entries in the order they were added, with duplicates kept. getHeader looks up by getFirst and
 * ignores case, while getHeaders matches getTag exactly.
 */
package analytics;

import java.util.Vector;

public class Response implements Header {
    private String contentType;
    private Vector headers;
    private byte[] body;
    /**
     * Boost and status code are boxed, so each stays null until its setter is called.
     */
    private Float boost;
    private ItemList2 metadata;
    private Cookie bodyTypeA;
    private Cookie bodyTypeB;
    private String encoding;
    private boolean flagA;
    private Integer statusCode;
    private boolean flagB;
    private boolean flagC;
    private boolean flagD;

    public Response() {
        this.headers = new Vector(1);
    }

    @Override
    public String getContentType() {
        return this.contentType;
    }

    @Override
    public byte[] getBody() {
        return this.body;
    }

    @Override
    public ItemList2 getMetadata() {
        return this.metadata;
    }

    @Override
    public String getEncoding() {
        return this.encoding;
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to
     * getHeaderCount() - 1.
     */
    @Override
    public Pair3 getHeaderAt(int index) {
        return (Pair3) this.headers.elementAt(index);
    }

    @Override
    public Cookie getBodyTypeB() {
        return this.bodyTypeB;
    }

    @Override
    public Integer getStatusCode() {
        return this.statusCode;
    }

    @Override
    public Cookie getBodyTypeA() {
        return this.bodyTypeA;
    }

    public void setBoost(float floatBoost) {
        this.boost = floatBoost;
    }

    public void setContentType(String type) {
        this.contentType = type;
    }

    public void setMetadata(ItemList2 metadata) {
        this.metadata = metadata;
    }

    public void addHeader(Pair3 pairHeader) {
        this.headers.addElement(pairHeader);
    }

    public void setBodyTypeA(Cookie bodyTypeA) {
        this.bodyTypeA = bodyTypeA;
    }

    public void setFlagA(boolean flagBooleanA) {
        this.flagA = flagBooleanA;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public Float getBoost() {
        return this.boost;
    }

    /**
     * Returns the value of the first match, so with ("Content-Type","a") then
     * ("content-type","b"), asking for "CONTENT-TYPE" gives "a". A null name matches nothing and
     * gives null.
     */
    @Override
    public String getHeader(String headerName) {
        int headersCount = headers.size();
        for (int i = 0; i < headersCount; i++) {
            Pair3 pair = (Pair3) headers.elementAt(i);
            if (pair.getFirst().equalsIgnoreCase(headerName)) {
                return pair.getSecond();
            }
        }
        return null;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setFlagB(boolean flagBooleanB) {
        this.flagB = flagBooleanB;
    }

    public void setBodyTypeB(Cookie bodyTypeB) {
        this.bodyTypeB = bodyTypeB;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setFlagC(boolean flagBooleanC) {
        this.flagC = flagBooleanC;
    }

    @Override
    public int getHeaderCount() {
        return this.headers.size();
    }

    /**
     * Always returns a new vector, which is empty when the name is null or nothing matches. The
     * comparison is case-sensitive.
     */
    @Override
    public Vector getHeaders(String headerName) {
        Vector resultVector = new Vector(1);
        if (headerName != null) {
            for (int i = 0; i < this.headers.size(); i++) {
                if (headerName.equals(((Pair3) this.headers
                        .elementAt(i)).getTag())) {
                    resultVector.addElement(this.headers.elementAt(i));
                }
            }
        }
        return resultVector;
    }

    public void setFlagD(boolean flagBooleanD) {
        this.flagD = flagBooleanD;
    }

    @Override
    public boolean isFlagA() {
        return this.flagA;
    }

    @Override
    public boolean isFlagB() {
        return this.flagB;
    }

    @Override
    public boolean isFlagC() {
        return this.flagC;
    }

    @Override
    public boolean isFlagD() {
        return this.flagD;
    }
}
