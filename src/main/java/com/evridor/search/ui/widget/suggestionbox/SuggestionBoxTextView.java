/*
 * A suggestion box view whose background swaps between a focused and an unfocused drawable, and
 * which starts with the unfocused one.
 */
package com.evridor.search.ui.widget.suggestionbox;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.search.ui.R;

public class SuggestionBoxTextView extends SuggestionBoxView
{
    
    private Context context;

    public SuggestionBoxTextView(Context ctx)
    {
        super(ctx);
        context = ctx;

        setViewBg(false);
    }

    public SuggestionBoxTextView(Context ctx, AttributeSet attrs)
    {
        super(ctx, attrs);
        context = ctx;

        setViewBg(false);
    }
       
    /**
     * Both constructors call this with false after super returns, so the plain drawable replaces
     * any background the superclass set; true selects the focused drawable.
     */
    @Override
    protected void setViewBg(boolean hasFocus) 
       {
           if (hasFocus) 
           {
               setBackgroundResource(R.drawable.ltk_suk_edittext_bg_focused);
           }            
           else 
           {
               setBackgroundResource(R.drawable.ltk_suk_edittext_bg);
           }
       }      
    
}
