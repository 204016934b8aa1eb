package com.evridor.navigation.ui;

/**
 * Holds integer resource ids, not the integers themselves. Read the configured value with
 * Resources.getInteger.
 */
public final class R$integer
{
  public static final int com_evridor_navui_arrivalheader_destination_address_text_maxline = 2131623936;
  public static final int com_evridor_navui_config_sar_scaling_limit_percentage = 2131623937;
}
