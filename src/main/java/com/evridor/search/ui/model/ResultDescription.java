package com.evridor.search.ui.model;

/**
 * Provide extra information for the results. 提供可视化界面的描述信息
 */
public class ResultDescription {

    /**
     * All line getters read through this, so it must be non-null.
     */
    com.evridor.common.data.ResultDescription ltkDescription;

    /**
     * 结果描述类型       普通:
     */
    public static final int TYPE_NORMAL = 1001;

    /**
     * 结果描述类型 电影
     */
    public static final int TYPE_MOVIE = TYPE_NORMAL + 1;

    /**
     * 默认 普通 类型
     */
    private int type = TYPE_NORMAL;

    /**
     * 构造函数
     *
     * @see ResultDescription
     */
    public ResultDescription(com.evridor.common.data.ResultDescription description) {
        ltkDescription = description;
    }

    /**
     * Get the information of line one.
     */
    public String getLine1() {
        return ltkDescription.getLine1();
    }

    /**
     * Getthe information of line two.
     */
    public String getLine2() {
        return ltkDescription.getLine2();
    }

    /**
     * Get the information of line three.
     */
    public String getLine3() {
        return ltkDescription.getLine3();
    }

    /**
     * Get the type of this result description.
     *
     * @return The type of this result description object.
     */
    public int getType() {
        // Defaults to TYPE_NORMAL (1001). Nothing derives it from the wrapped description, so
        // callers set TYPE_MOVIE (1002) themselves.
        return type;
    }

    /**
     * Set the type of this result description.
     *
     * @param type The type of this result description to set.
     */
    public void setType(int type) {
        this.type = type;
    }

}
