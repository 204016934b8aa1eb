package analytics;

/**
 * The ProductLicenseInfo class contains the information for a product license
 */
public class ProductLicenseInfo extends MessageList
{

    /**
     * Plain license fields on top of MessageList. Every field starts null, and the setters accept
     * null or any value without checks. No rule ties the code, category, name and description to
     * one another.
     */
    private String name;
    private String code;
    private String category;
    private String description;


    /**
     * retrieve the product license name
     * @return string name of the product license
     */
    public String getName()
    {
        return name;
    }

    /**
     * set the product license name
     * @param name string value of the product name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * retrieve the product license code
     * @return string code of the product license
     */
    public String getCode()
    {
        return code;
    }

    /**
     * set the product license code
     * @param code  string value of the product code
     */
    public void setCode(String code)
    {
        this.code = code;
    }

    /**
     * retrieve the product license category
     * @return string category of the product license
     */
    public String getCategory()
    {
        return category;
    }

    /**
     * set the product license category
     * @param category string value of the category
     */
    public void setCategory(String category)
    {
        this.category = category;
    }

    /**
     * retrieve the product license description
     * @return string description of the product license
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * set the product license description
     * @param description the description of the product
     */
    public void setDescription(String description)
    {
        this.description = description;
    }
}
