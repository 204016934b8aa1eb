/*
 * Computes a radix-2 fast Fourier transform of a real signal and the magnitudes of complex
 * spectra. fft copies the samples into Complex values, runs log2(Ns) butterfly stages in place,
 * then reorders the result by bit-reversed index, and the magnitude helpers read that output.
 */
package analytics;

public class FourierTransform
{
    /**
     * Reverses the lowest bits binary digits of index by peeling them off the low end. Example:
     * index 6 (110) with bits 3 builds rev as 0, then 1, then 3, so the result is 3 (011).
     */
    public static int reverseBits(int index, int bits)
    {
        int rev = 0, exp;
        int i = 1;
        while (i <= bits) {
            exp = index / 2;
            rev = rev * 2 + (index - exp * 2);
            index = exp;
            i++;
        }
        return rev;
    }

     public static double[] computeMagnitudes(Complex[] arr)
     {
        double dP[] = new double[arr.length];
        for(int i = 0; i < arr.length; i++)
        {
            double d = Math.sqrt((arr[i].getReal() * arr[i].getReal()
                                  + arr[i].getImaginary() * arr[i].getImaginary()));
            dP[i] = d;
        }

        return dP;
     }

    public static Complex[] fft(double sig[])
    {
        int Ns = sig.length;
        // Throws when the remainder of log(Ns) by log(2) is nonzero; the stages below halve N each
        // time and need Ns to be a power of two.
        if(MathUtils.log(Ns) % MathUtils.log(2.0) != 0)
            throw new IllegalArgumentException("Input massive dimension is incorrect");
        Complex C[];
        int N = Ns / 2;
        int exp;
        double cos, sin;
        int Nd = (int)(MathUtils.log(Ns) / MathUtils.log(2.0));
        int Kd = Nd - 1;
        C = new Complex[Ns];
        for(int i = 0; i < Ns; i++)
            C[i] = new Complex(sig[i], 0.0);

        int nk = 0;
        for(int k = 1; k <= Nd; k++, N /= 2, Kd--, nk = 0)
        {
            // each block pairs its first N entries with the next N
            for(; nk < Ns; nk += N)
            {
                for(int n = 1; n <= N; n++, nk++)
                {
                    // The twiddle exponent is the bit-reversed block index. With Ns 8 in the
                    // second stage (N 2, Kd 1), nk 4 gives 4>>1 = 2, which reverses over 3 bits to
                    // 2, an angle of pi/2; in the first stage nk>>Kd is always 0.
                    exp = reverseBits(nk >> Kd, Nd);
                    cos = Math.cos(2 * Math.PI * exp / Ns);
                    sin = Math.sin(2 * Math.PI * exp / Ns);
                    // Multiplies C[nk+N] by cos minus i sin, that is by e^(-i*angle), before the
                    // add and subtract butterfly.
                    Complex MUL = new Complex(C[nk + N].getReal() * cos + C[nk + N].getImaginary() * sin,
                                              C[nk + N].getImaginary() * cos - C[nk + N].getReal() * sin);
                    C[nk+N] = C[nk].subtract(MUL);
                    C[nk] = C[nk].add(MUL);
                }
            }
        }
        for(int i = 0; i < Ns; i++)
        {
            int rel = reverseBits(i, Nd);
            // Swaps only when rel > i, so each pair is exchanged once; a second swap at index rel
            // would undo the first.
            if(rel > i)
            {
                Complex temp = C[i];
                C[i] = C[rel];
                C[rel] = temp;
            }
        }

        return C;
    }

    public static double[] computeHalfMagnitudes(Complex[] cP)
    {
        double dP[] = new double[cP.length / 2];
        for(int i = 0; i < (cP.length / 2); i++)
        {
            double d = Math.sqrt((cP[i].getReal() * cP[i].getReal()
                                  + cP[i].getImaginary() * cP[i].getImaginary()));
            dP[i] = d;
        }

        return dP;
    }
}
