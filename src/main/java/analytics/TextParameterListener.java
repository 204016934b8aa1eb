/*
 * Receives each TextParameter through onParameter; also extends eubukhzmbo.
 */
package analytics;

import com.jalnetec.core.eubukhzmbo;

public interface TextParameterListener extends eubukhzmbo
{
	public void onParameter(TextParameter param);
}
