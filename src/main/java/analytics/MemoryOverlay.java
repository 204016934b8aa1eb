/*
 * Draws a small white, black-bordered table near the bottom of the map viewport showing memory in
 * kilobytes: JVM total, used and free from Runtime, and native heap size, allocated and free from
 * android.os.Debug. Column widths and row spacing come from measuring a sample value with a bold
 * sans-serif paint. The box drawn on each pass is also stored in bounds.
 */
package analytics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Debug;
import android.text.TextPaint;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Rectangle;

public class MemoryOverlay extends MapLayer3 {

    private Rectangle bounds = new Rectangle();
    private Context context = null;

    private static final int rowHeight = 54;
    private static final int leftPadding = 5;
    private static final int baseOffset = 0;
    private static final int minWidth = 150;
    private static final float textSize = 12.0f;

    protected MemoryOverlay( LTKContext ltkcontext, String s, MapLayer3 maplayer3, MapViewState mapviewstate )
    {
        super( ltkcontext, s, maplayer3, mapviewstate );
        // The layer context's internal object must be an AndroidMapHost; its Android context is
        // later used to create the TextView that provides the paint.
        context = ((AndroidMapHost)ltkcontext.getInternalObject()).getContext();
        setVisible( true );
    }

    @Override
    public void draw(Canvas canvas, Rectangle rectangle, boolean flag ) { 
    	// A new TextView is created on each draw just to obtain a TextPaint, which is then styled
    	// here.
    	TextPaint textPaint = new TextView( context ).getPaint();
        textPaint.setTypeface(Typeface.SANS_SERIF);
    	textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
    	Rect widestRect = new Rect();
    	textPaint.getTextBounds("99999K", 0, 6, widestRect);       	// measure the widest text that we might draw
        
    	// By default the box top sits two row heights above the viewport's bottom edge: with
    	// height 800 it starts at 692.
    	int x = 0, y = 0, y1 = getViewport().getHeight() - rowHeight*2;
        
        // When flag is set, the viewport's top and left are added as offsets before the box
        // position is worked out.
        if ( flag )
        {
            int j = getViewport().getTop();
            int k = getViewport().getLeft();
            x += j;
            y += k;
        }

        Rectangle rectangle1 = getViewport();
        int l = 5 + y;
        // With a measured width of 40 the columns need 4*40 + 64 = 224 pixels, which is more than
        // 150, so the box is 224 wide.
        int i1 = Math.max(l + minWidth, l + widestRect.width()*4 + 16*4); // at least minWidth wide, wider if four measured columns plus spacing need it
        int j1 = y1;
        if ( x + baseOffset != x )
        {
            j1 = rectangle1.getHeight() - rowHeight + x + baseOffset;
        }
        // The box is a single row height tall (54 pixels) and holds three text lines.
        int k1 = j1 + rowHeight;
        bounds.set(l, j1, i1, k1);
        Paint paint = new Paint();
        paint.setColor( -1 );
        paint.setStyle( android.graphics.Paint.Style.FILL );
        canvas.drawRect( l, j1, i1, k1, paint );                 // fill with white background
        paint.setStyle( android.graphics.Paint.Style.STROKE );
        paint.setColor( -16777216 );
        paint.setStrokeWidth(1);
        canvas.drawRect( l, j1, i1, k1, paint );        			 // draw a black border around the outside of the rectangle

        
        // Sizes are divided by 1024 while still long, then narrowed to int kilobytes.
        int k2 = (int)(Debug.getNativeHeapSize() / 1024);        	 // these methods return long
        int l2 = (int)(Debug.getNativeHeapAllocatedSize() / 1024);
        int i3 = (int)(Debug.getNativeHeapFreeSize() / 1024);
        int j3 = (int)(Runtime.getRuntime().totalMemory() / 1024);
        int k3 = (int)(Runtime.getRuntime().freeMemory() / 1024);
        // Used JVM memory is total minus free.
        int l3 = j3 - k3;		    
        
        String as[] = {
            "", "Total", "Alloc", "Free"
        };
                                    
        int[] cellX = new int[4];
        cellX[0] = l + 4; 
        cellX[1] = cellX[0] + widestRect.width() + 16; // each column is the widest value plus 16 pixels wide
        cellX[2] = cellX[1] + widestRect.width() + 16;
        cellX[3] = cellX[2] + widestRect.width() + 16;

        int[] cellY = new int[3];

        // Font ascent is negative, so subtracting it puts the first baseline the ascent's height
        // plus 3 pixels below the box top.
        cellY[0] = j1 + 3 - (int)fm.ascent;  	  // baseline of the column headings
        cellY[1] = cellY[0] + widestRect.height() + 4;
        cellY[2] = cellY[1] + widestRect.height() + 4;
        
        for ( int i = 0; i < 4; i++ )
        {
        	canvas.drawText(as[i], cellX[i], cellY[0], textPaint);
        }
        
        canvas.drawText( "JVM", cellX[0], cellY[1], textPaint );                  // title of the rows, boldface
        canvas.drawText( "Native", cellX[0], cellY[2], textPaint );
        
      
        // Only headings and row titles are bold; the numbers are drawn with bold turned off.
        textPaint.setFakeBoldText(false);
        canvas.drawText( Integer.toString(j3) + "K", cellX[1], cellY[1], textPaint );
        canvas.drawText( Integer.toString(l3) + "K", cellX[2], cellY[1], textPaint );
        canvas.drawText( Integer.toString(k3) + "K", cellX[3], cellY[1], textPaint );
        
        canvas.drawText( Integer.toString(k2) + "K", cellX[1], cellY[2], textPaint );
        canvas.drawText( Integer.toString(l2) + "K", cellX[2], cellY[2], textPaint );
        canvas.drawText( Integer.toString(i3) + "K", cellX[3], cellY[2], textPaint );
    }
}
