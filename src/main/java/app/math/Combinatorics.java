/*
 * Computes int binomial coefficients and uses them in countArrangements, which walks an array of
 * widths left to right and adds one binomial-based term for each width smaller than each bucket's
 * own.
 */
package app.math;

public final class Combinatorics {
    // Binomial coefficient C(n, k), dividing while multiplying to keep the product small.
    public static int binomial(int n, int k) {
        // d becomes min(n-k, k) and k the larger part, so the first loop runs d times; e.g.
        // binomial(5,2): d=2, k=3, then 5/1=5 and 20/2=10.
        int d = n - k;
        if (d > k) {
            int temp = d;
            d = k;
            k = temp;
        }

        int result = 1;
        int i = 1;
        while (n > k) {
            // After j steps result equals C(n, j) for the starting n, so each division is exact,
            // but the int product must fit before dividing.
            result *= n;
            n--;
            if (i <= d) {
                result /= i;
                i++;
            }
        }
        while (i <= d) {
            result /= i;
            i++;
        }
        return result;
    }

    // Combinatorial value of a sequence of element widths, where no width may exceed windowSize.
    public static int countArrangements(int[] buckets, int windowSize, boolean circular) {
        int n = 0;
        for (int bucket : buckets) {
            n += bucket;
        }
        int k = buckets.length;
        int count = 0;
        int prefixMask = 0;
        for (int i = 0; i < k - 1; i++) {
            int bit = 1 << i;
            prefixMask |= bit;
            int r;
            for (r = 1; r < buckets[i]; r++) {
                int m = n - r;
                int pending = k - i;
                int cut = pending - 2;
                int subtract = binomial(m - 1, cut);

                // The bit set above is cleared after the first width r, so prefixMask is zero only
                // from r=2 on and only if every earlier bucket had width of at least 2.
                if (circular && prefixMask == 0 && (m - (pending - 1)) >= pending - 1) {
                    subtract -= binomial(m - pending, cut);
                }

                if (pending - 1 > 1) {
                    int overflow = 0;
                    for (int cumul = m - cut; cumul > windowSize; cumul--) {
                        overflow += binomial(m - cumul - 1, pending - 3);
                    }
                    subtract -= overflow * (k - 1 - i);
                } else if (m > windowSize) {
                    subtract -= 1;
                }

                count += subtract;
                prefixMask &= ~bit;
            }
            // r equals buckets[i] here, so n drops by the whole bucket before the next one.
            n -= r;
        }
        return count;
    }
}
