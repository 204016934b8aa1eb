/*
 * Identifies a tile by level, row and column held in final fields; equals and hashCode both use
 * all three, so equal keys hash alike, and writeTo and the stream constructor share one field
 * order.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TileKey2 {

    private final int level;
    private final int row;
    private final int column;

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object _obj) {
        boolean result = false;
       
        if (this == _obj) {                
            result = true;         
        } else if (_obj == null) { 
            result = false;        
        } else if (getClass() != _obj.getClass()) {  
            result = false;         
        } else {
           final TileKey2 key = (TileKey2) _obj;          
           if (row != key.row) {            
               result = false;
           } else if (column != key.column) {  
            result = false;                
           } else if (level != key.level) {  
               result = false;                
           } else {
               result = true;
           }
        }        
        return result;
    } 



    /**
     * Constructor.
     */
    public TileKey2(int newLevel, int newRow, int newColumn) {
       level = newLevel;
       row = newRow;
       column = newColumn;
    }
    
    /**
     * Reads a key from the stream.
     * @param _is
     * @throws IOException 
     */
    public TileKey2(final DataInputStream _is) throws IOException {
        // Reads in the order writeTo writes: level, row, column; a stream shorter than twelve
        // bytes makes readInt throw EOFException.
        level = _is.readInt();
        row = _is.readInt();
        column = _is.readInt();    
    }
    
    
    /**
     * @return the level
     */
    public int getLevel() {
        return level;
    }
    
    public void writeTo(final DataOutputStream _os) throws IOException {
        _os.writeInt(level);
        _os.writeInt(row);
        _os.writeInt(column);             
    }



    /**
     * @return the row
     */
    public int getRow() {
        return row;
    }

    /**
     * @return the column
     */
    public int getColumn() {
        return column;
    }
    

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: row 3, column 4, level 2 gives 31+3=34, then 34*31+4=1058, then
        // 1058*31+2=32800; large values wrap silently in int arithmetic.
        result = prime * result + row;
        result = prime * result + column;
        result = prime * result + level;
        return result;
    }
}
