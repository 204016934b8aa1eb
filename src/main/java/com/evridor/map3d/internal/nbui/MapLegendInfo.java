/*
 * Holds a legend as an ordered list of named colour bars, each with an ordered list of int
 * colours. Callers add a bar, keep the index it returns, and pass that index to addColor. Names
 * may repeat, and bars keep the order in which they were added.
 */
package com.evridor.map3d.internal.nbui;

import java.util.ArrayList;

public class MapLegendInfo {
    
   private ArrayList colorBars = new ArrayList();  // holds ColorBar items

   public ColorBar GetColorBar(int index)
   {
      // Only the upper bound is checked: an index at or past the end gives null, while a negative
      // index reaches ArrayList.get and throws.
      if (index < colorBars.size())
      {
         return (ColorBar) colorBars.get(index);
      }
      return null;
   }

   public int GetTotalColorBars()
   {
      return colorBars.size();
   }

   public int GetTotalColors()
   {
      int count = 0;      
      for (ColorBar colorBar : (ArrayList<ColorBar>)colorBars){
         {
            count += colorBar.getColors().size();
         }
      }
      return count;
   }

   public void addColor(int barIndex, int color)
   {
      // A barIndex at or past the end is ignored without an error.
      if (colorBars.size() > barIndex)
      {
         ColorBar colorBar = (ColorBar) colorBars.get(barIndex);
         colorBar.addColor(color);
      }
   }

   public int addColorBar(String  name)
   {
      ColorBar colorBar = new ColorBar(name);
      colorBars.add(colorBar);
      // The new bar is always last, so its index is the size minus one.
      return colorBars.size() - 1;
   }
   public  class ColorBar 
   {
      private ArrayList colors;
      private String name;
      
      public ColorBar(String name){
         colors = new ArrayList();
         this.name = name;
      }
      void addColor(int color)
      {      
         colors.add(color);
      }
      
      public ArrayList getColors() {
        return colors;
    }

    public String getName() {
        return name;
    }
   }
  
}
