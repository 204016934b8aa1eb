package com.evridor.search.ui;

public final class R$styleable
{
  public static final int[] CardViewAttrs = { 2130772019 };
  public static final int CardViewAttrs_top = 0;
  public static final int[] CostomStaggeredGridView = { 2130772020, 2130772021, 2130772022 };
  public static final int CostomStaggeredGridView_columnNumber = 0;
  /**
   * Index 2 selects the third entry, 2130772022. Indexes follow array position, not field order.
   */
  public static final int CostomStaggeredGridView_drawSelectorOnTop = 2;
  public static final int CostomStaggeredGridView_minColumnWidth = 1;
  public static final int[] SearchUIKit = { 2130772023 };
  public static final int SearchUIKit_editable = 0;
}
