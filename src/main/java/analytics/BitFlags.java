/*
 * Names single-bit long masks for bit positions 0 to 45, 50 to 53 and 60 to 63, plus an all-ones
 * mask and an all-zero mask. They serve code that tests or combines flags held in a 64-bit value.
 * Each FLAG_BITn equals 1L shifted left by n. Flags combine with | and are tested with (value &
 * FLAG_BITn) != 0. Bits 46 to 49 and 54 to 59 have no constant here.
 */
package analytics;

public interface BitFlags {

    /**
     * The L suffix keeps each literal a long. A literal such as 0x0000000100000000 is too large
     * for int and would not compile without it.
     */
    public static final long FLAG_BIT24 = 0x0000000001000000L;
    public static final long FLAG_BIT25 = 0x0000000002000000L;
    public static final long FLAG_BIT26 = 0x0000000004000000L;
    public static final long FLAG_BIT27 = 0x0000000008000000L;
    public static final long FLAG_BIT28 = 0x0000000010000000L;
    public static final long FLAG_BIT29 = 0x0000000020000000L;
    public static final long FLAG_BIT30 = 0x0000000040000000L;
    public static final long FLAG_BIT31 = 0x0000000080000000L;
    public static final long FLAG_BIT32 = 0x0000000100000000L;
    public static final long FLAG_BIT33 = 0x0000000200000000L;
    public static final long FLAG_BIT34 = 0x0000000400000000L;
    public static final long FLAG_BIT35 = 0x0000000800000000L;
    public static final long FLAG_BIT36 = 0x0000001000000000L;
    public static final long FLAG_BIT37 = 0x0000002000000000L;
    public static final long FLAG_BIT38 = 0x0000004000000000L;
    public static final long FLAG_BIT39 = 0x0000008000000000L;
    public static final long FLAG_BIT40 = 0x0000010000000000L;
    public static final long FLAG_BIT41 = 0x0000020000000000L;
    public static final long FLAG_BIT42 = 0x0000040000000000L;
    public static final long FLAG_BIT43 = 0x0000080000000000L;
    public static final long FLAG_BIT44 = 0x0000100000000000L;
    public static final long FLAG_BIT45 = 0x0000200000000000L;
    public static final long FLAG_BIT50 = 0x0004000000000000L;
    public static final long FLAG_BIT51 = 0x0008000000000000L;
    public static final long FLAG_BIT52 = 0x0010000000000000L;
    public static final long FLAG_BIT53 = 0x0020000000000000L;
    
    public static final long FLAG_BIT60 = 0x1000000000000000L;
    public static final long FLAG_BIT61 = 0x2000000000000000L;
    public static final long FLAG_BIT62 = 0x4000000000000000L;
    /**
     * FLAG_BIT63 is the sign bit, so this constant equals Long.MIN_VALUE and is negative. A value
     * carrying this flag compares below zero, so test it with a mask rather than with a sign
     * check.
     */
    public static final long FLAG_BIT63 = 0x8000000000000000L;
    
    public static final long FLAG_BIT4 = 0x0000000000000010L;
    public static final long FLAG_BIT5 = 0x0000000000000020L;
    public static final long FLAG_BIT6 = 0x0000000000000040L;
    public static final long FLAG_BIT7 = 0x0000000000000080L;
    /**
     * MASK_ALL is -1 as a long, so ANDing with it keeps every bit, while ANDing with MASK_NONE
     * clears them all. The declarations below are not in numeric order, so look a flag up by its
     * name rather than by its position in the list.
     */
    public static final long MASK_ALL  = 0xFFFFFFFFFFFFFFFFL;
    public static final long FLAG_BIT8 = 0x0000000000000100L;
    public static final long MASK_NONE = 0x0000000000000000L;
    public static final long FLAG_BIT9 = 0x0000000000000200L;
    public static final long FLAG_BIT0 = 0x0000000000000001L;
    public static final long FLAG_BIT10= 0x0000000000000400L;
    public static final long FLAG_BIT1 = 0x0000000000000002L;
    public static final long FLAG_BIT11= 0x0000000000000800L;
    public static final long FLAG_BIT2 = 0x0000000000000004L;
    public static final long FLAG_BIT12= 0x0000000000001000L;
    public static final long FLAG_BIT3 = 0x0000000000000008L;
    public static final long FLAG_BIT13= 0x0000000000002000L;
    public static final long FLAG_BIT14= 0x0000000000004000L;
    public static final long FLAG_BIT15= 0x0000000000008000L;
    public static final long FLAG_BIT16= 0x0000000000010000L;
    public static final long FLAG_BIT17= 0x0000000000020000L;
    public static final long FLAG_BIT18= 0x0000000000040000L;
    public static final long FLAG_BIT19= 0x0000000000080000L;
    public static final long FLAG_BIT20= 0x0000000000100000L;
    public static final long FLAG_BIT21= 0x0000000000200000L;
    public static final long FLAG_BIT22= 0x0000000000400000L;
    public static final long FLAG_BIT23= 0x0000000000800000L;
}
