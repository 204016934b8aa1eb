package analytics;

import java.io.IOException;
import java.io.InputStream;

/**
 * A utility for writing values to a binary form.
 */
public interface BinaryEncoder
{

    /**
     * Interface fields are implicitly public static final. These compile-time constants are copied
     * into the code that uses them, AnalyticsData.getValueByType included, so a changed value
     * takes effect only after those users are recompiled. They are not declared in numeric order,
     * and the numbering has gaps.
     */
    short CODE_45 = 45;

    short CODE_78 = 78;

    short CODE_79 = 79;

    short CODE_80 = 80;

    short CODE_81 = 81;

    short CODE_82 = 82;

    short CODE_83 = 83;

    short CODE_84 = 84;

    short CODE_85 = 85;

    short CODE_86 = 86;

    short CODE_87 = 87;

    short CODE_88 = 88;

    short CODE_89 = 89;

    short CODE_90 = 90;

    short CODE_91 = 91;

    short CODE_92 = 92;

    short CODE_93 = 93;

    short CODE_94 = 94;

    short CODE_95 = 95;

    short CODE_96 = 96;

    short CODE_97 = 97;

    short CODE_98 = 98;

    short CODE_99 = 99;

    short CODE_100 = 100;

    short CODE_101 = 101;

    short CODE_102 = 102;

    short CODE_103 = 103;

    short CODE_46 = 46;

    short CODE_47 = 47;

    short CODE_48 = 48;

    short CODE_49 = 49;

    short CODE_50 = 50;

    short CODE_51 = 51;

    short CODE_52 = 52;

    short CODE_53 = 53;

    short CODE_54 = 54;

    short CODE_55 = 55;

    short CODE_56 = 56;

    short CODE_57 = 57;

    short CODE_58 = 58;

    short CODE_59 = 59;

    short CODE_60 = 60;

    short CODE_61 = 61;

    short CODE_62 = 62;

    short CODE_63 = 63;

    short CODE_64 = 64;

    short CODE_65 = 65;

    short CODE_66 = 66;

    short CODE_67 = 67;

    short CODE_69 = 69;

    short CODE_70 = 70;

    short CODE_71 = 71;

    short CODE_77 = 77;

    short CODE_141 = 141;

    short CODE_142 = 142;

    short CODE_143 = 143;

    short CODE_144 = 144;

    short CODE_145 = 145;

    short CODE_146 = 146;

    short CODE_147 = 147;

    short CODE_148 = 148;

    short CODE_149 = 149;

    short CODE_150 = 150;

    short CODE_151 = 151;

    short CODE_152 = 152;

    short CODE_153 = 153;

    short CODE_154 = 154;

    short CODE_155 = 155;

    short CODE_156 = 156;

    short CODE_157 = 157;

    short CODE_158 = 158;

    short CODE_159 = 159;

    short CODE_160 = 160;

    short CODE_161 = 161;

    short CODE_162 = 162;

    short CODE_163 = 163;

    short CODE_164 = 164;

    short CODE_165 = 165;

    short CODE_166 = 166;

    short CODE_104 = 104;

    short CODE_105 = 105;

    short CODE_106 = 106;

    short CODE_107 = 107;

    short CODE_108 = 108;

    short CODE_109 = 109;

    short CODE_110 = 110;

    short CODE_111 = 111;

    short CODE_112 = 112;

    short CODE_113 = 113;

    short CODE_114 = 114;

    short CODE_115 = 115;

    short CODE_120 = 120;

    short CODE_121 = 121;

    short CODE_122 = 122;

    short CODE_123 = 123;

    short CODE_124 = 124;

    short CODE_130 = 130;

    short CODE_131 = 131;

    short CODE_132 = 132;

    short CODE_133 = 133;

    short CODE_136 = 136;

    short CODE_137 = 137;

    short CODE_138 = 138;

    short CODE_139 = 139;

    short CODE_140 = 140;

    short CODE_206 = 206;

    short CODE_207 = 207;

    short CODE_208 = 208;

    short CODE_209 = 209;

    short CODE_210 = 210;

    short CODE_211 = 211;

    short CODE_212 = 212;

    short CODE_213 = 213;

    short CODE_214 = 214;

    short CODE_215 = 215;

    short CODE_222 = 222;

    short CODE_223 = 223;

    short CODE_224 = 224;

    /**
     * Typed int; passing one to a short or byte parameter needs a cast.
     */
    int INT_CODE_0 = 0;

    int INT_CODE_1 = 1;

    /**
     * Typed byte, so these fit writeByte(byte) without a cast.
     */
    byte BYTE_CODE_1 = 1;

    byte BYTE_CODE_2 = 2;

    byte BYTE_CODE_3 = 3;

    byte BYTE_CODE_4 = 4;

    byte BYTE_CODE_5 = 5;

    short CODE_167 = 167;

    short CODE_168 = 168;

    short CODE_169 = 169;

    short CODE_170 = 170;

    short CODE_171 = 171;

    short CODE_172 = 172;

    short CODE_173 = 173;

    short CODE_174 = 174;

    short CODE_175 = 175;

    short CODE_176 = 176;

    short CODE_177 = 177;

    short CODE_178 = 178;

    short CODE_179 = 179;

    short CODE_180 = 180;

    short CODE_181 = 181;

    short CODE_182 = 182;

    short CODE_187 = 187;

    short CODE_188 = 188;

    short CODE_189 = 189;

    short CODE_190 = 190;

    short CODE_200 = 200;

    short CODE_201 = 201;

    short CODE_202 = 202;

    short CODE_203 = 203;

    short CODE_204 = 204;

    short CODE_205 = 205;

    /**
     * The only negative code; widened to int it stays -1.
     */
    short CODE_MINUS_1 = -1;

    /**
     * CODE_0 through CODE_44 form one contiguous run. A switch over these constants may not repeat
     * a value, so two names with equal values cannot both be case labels.
     */
    short CODE_0 = 0;

    short CODE_1 = 1;

    short CODE_2 = 2;

    short CODE_3 = 3;

    short CODE_4 = 4;

    short CODE_5 = 5;

    short CODE_6 = 6;

    short CODE_7 = 7;

    short CODE_8 = 8;

    short CODE_9 = 9;

    short CODE_10 = 10;

    short CODE_11 = 11;

    short CODE_12 = 12;

    short CODE_13 = 13;

    short CODE_14 = 14;

    short CODE_15 = 15;

    short CODE_16 = 16;

    short CODE_17 = 17;

    short CODE_18 = 18;

    short CODE_19 = 19;

    short CODE_20 = 20;

    short CODE_21 = 21;

    short CODE_22 = 22;

    short CODE_23 = 23;

    short CODE_24 = 24;

    short CODE_25 = 25;

    short CODE_26 = 26;

    short CODE_27 = 27;

    short CODE_28 = 28;

    short CODE_29 = 29;

    short CODE_30 = 30;

    short CODE_31 = 31;

    short CODE_32 = 32;

    short CODE_33 = 33;

    short CODE_34 = 34;

    short CODE_35 = 35;

    short CODE_36 = 36;

    short CODE_37 = 37;

    short CODE_38 = 38;

    short CODE_39 = 39;

    short CODE_40 = 40;

    short CODE_41 = 41;

    short CODE_42 = 42;

    short CODE_43 = 43;

    short CODE_44 = 44;

    void reset();

    /**
     * Declared as int, unlike the short codes above.
     */
    int size();

    /**
     * Write a byte to the buffer.
     * 
     * @param x
     *            the byte
     */
    void writeByte(byte x);

    /**
     * Write an int to the buffer.
     * 
     * @param x
     *            the int
     */
    void writeInt(int x);

    /**
     * Write a long to the buffer.
     * 
     * @param x
     *            the long
     */
    void writeLong(long x);

    /**
     * Write a float to the buffer.
     * 
     * @param x
     *            the float
     */
    void writeFloat(float x);

    /**
     * Write a double to the buffer.
     * 
     * @param x
     *            the double
     */
    void writeDouble(double x);

    /**
     * Write an array of bytes to the buffer.
     * 
     * @param x
     *            the bytes
     */
    void writeBytes(byte[] x);

    /**
     * Write part of an array of bytes to the buffer.
     * 
     * @param x
     *            the bytes
     */
    void writeBytesRange(byte[] x, int begin, int end);

    /**
     * Write a string with the given flags.
     * 
     * @param s
     *            the string
     * @param flags
     *            the encoding flags
     */
    void writeStringTagged(String s, int flags);

    /**
     * Get an input stream for the contents of this buffer.
     * 
     * @return The input stream.
     */
    InputStream toInputStream();

    /**
     * Write a short to the buffer.
     * 
     * @param x
     *            the short
     */
    void writeShort(short x);

    void suspend();

    /**
     * Close the encoder.
     * 
     * @throws IOException
     */
    void close() throws IOException;

    void resume();


    // The overloaded names the log writers call.

    default void write(byte x) {
        writeByte(x);
    }

    default void write(short x) {
        writeShort(x);
    }

    default void write(int x) {
        writeInt(x);
    }

    default void write(long x) {
        writeLong(x);
    }

    default void write(double x) {
        writeDouble(x);
    }

    default void write(String s, int flags) {
        writeStringTagged(s, flags);
    }

    default void writeString(String s, int flags) {
        writeStringTagged(s, flags);
    }
}
