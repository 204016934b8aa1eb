/*
 * Maps expiry and refresh settings onto generic fields inherited from BaseRecord, turning unit
 * names into numeric codes.
 */
package analytics;

public class ExpiryPolicy extends BaseRecord
{

	public void setMaxUses(int maxUses)
	{
		this.sizeValue = maxUses;
	}

	public void setCreatedAt(long createdAt)
	{
		this.timestampA = createdAt;

	}

	public void setExpiryUnit(String refreshUnit)
	{
		// The match ignores case: "uses" gives 1, "seconds" 2 and "days" 3. Any other text leaves
		// typeCode unchanged, and null throws.
		if (refreshUnit.equalsIgnoreCase("uses")) {
			this.typeCode = 1;
		}else if(refreshUnit.equalsIgnoreCase("days")){
			this.typeCode = 3;
		}else if(refreshUnit.equalsIgnoreCase("seconds")){
			this.typeCode = 2;
		}
	}

	public void setMaxAge(int maxAge)
	{
		this.flagsA = maxAge;
	}

	public void setExpiresAt(long expiresAt)
	{
		this.timestampB = expiresAt;
	}

	public void setRefreshUnit(String refreshUnit)
	{
        // Only "uses" (1) and "seconds" (2) are recognised here, so "days" leaves flagsB
        // unchanged.
        if (refreshUnit.equalsIgnoreCase("uses")) {
            this.flagsB = 1;
        }else if(refreshUnit.equalsIgnoreCase("seconds")){
            this.flagsB = 2;
        }
	}
	
	

}
