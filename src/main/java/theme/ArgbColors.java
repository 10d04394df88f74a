package theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Packed color values built from 32-bit ARGB literals.
 */
public abstract class ArgbColors {

    /**
     * Each value comes from a call to F_2.c when this class initializes. A method call is not a
     * compile-time constant, so callers read these fields at run time and do not inline the
     * literals. Every literal is above Integer.MAX_VALUE (2147483647), which is why each carries
     * the L suffix. None is below 4278190080 (0xFF000000), so the leading alpha byte is 0xFF in
     * every value here. Swatches 1 to 12 repeat the same four literals three times. Each field is
     * still set on its own, so editing one leaves its copies unchanged.
     */
    public static final long swatch1 = F_2.c(4282474385L);
    public static final long swatch2 = F_2.c(4294967295L);
    public static final long swatch3 = F_2.c(4292273151L);
    public static final long swatch4 = F_2.c(4278197054L);
    public static final long swatch5 = F_2.c(4282474385L);
    public static final long swatch6 = F_2.c(4294967295L);
    public static final long swatch7 = F_2.c(4292273151L);
    public static final long swatch8 = F_2.c(4278197054L);
    public static final long swatch9 = F_2.c(4282474385L);
    public static final long swatch10 = F_2.c(4294967295L);
    public static final long swatch11 = F_2.c(4292273151L);
    public static final long swatch12 = F_2.c(4278197054L);
    public static final long swatch13 = F_2.c(4287646275L);
    public static final long swatch14 = F_2.c(4294967295L);
    public static final long swatch15 = F_2.c(4294957781L);
    public static final long swatch16 = F_2.c(4282059015L);
    /**
     * Swatches 17 to 20 hold the same literals as 52 to 55. Nothing links the two groups, so a
     * change to one group does not reach the other.
     */
    public static final long swatch17 = F_2.c(4294572543L);
    public static final long swatch18 = F_2.c(4279835680L);
    public static final long swatch19 = F_2.c(4294572543L);
    public static final long swatch20 = F_2.c(4279835680L);
    public static final long swatch21 = F_2.c(4292928236L);
    public static final long swatch22 = F_2.c(4282664782L);
    public static final long swatch23 = F_2.c(4285822847L);
    public static final long swatch24 = F_2.c(4291086032L);
    /**
     * Swatches 25 to 35 match 60 to 70 literal for literal. Swatches 95 to 105 differ from both
     * runs only at 97 and 98.
     */
    public static final long swatch25 = F_2.c(4278190080L);
    public static final long swatch26 = F_2.c(4281217078L);
    public static final long swatch27 = F_2.c(4293980407L);
    public static final long swatch28 = F_2.c(4289382399L);
    public static final long swatch29 = F_2.c(4292467168L);
    public static final long swatch30 = F_2.c(4294572543L);
    public static final long swatch31 = F_2.c(4294967295L);
    public static final long swatch32 = F_2.c(4294177786L);
    public static final long swatch33 = F_2.c(4293783028L);
    public static final long swatch34 = F_2.c(4293388526L);
    public static final long swatch35 = F_2.c(4293059305L);
    /**
     * Swatches 36 to 47 cycle three times through one four-literal run. Swatches 71 to 82 follow
     * the same shape but start with a different first literal.
     */
    public static final long swatch36 = F_2.c(4280501107L);
    public static final long swatch37 = F_2.c(4294967295L);
    public static final long swatch38 = F_2.c(4283921832L);
    public static final long swatch39 = F_2.c(4294967295L);
    public static final long swatch40 = F_2.c(4280501107L);
    public static final long swatch41 = F_2.c(4294967295L);
    public static final long swatch42 = F_2.c(4283921832L);
    public static final long swatch43 = F_2.c(4294967295L);
    public static final long swatch44 = F_2.c(4280501107L);
    public static final long swatch45 = F_2.c(4294967295L);
    public static final long swatch46 = F_2.c(4283921832L);
    public static final long swatch47 = F_2.c(4294967295L);
    public static final long swatch48 = F_2.c(4285411370L);
    public static final long swatch49 = F_2.c(4294967295L);
    public static final long swatch50 = F_2.c(4289355863L);
    public static final long swatch51 = F_2.c(4294967295L);
    public static final long swatch52 = F_2.c(4294572543L);
    public static final long swatch53 = F_2.c(4279835680L);
    public static final long swatch54 = F_2.c(4294572543L);
    public static final long swatch55 = F_2.c(4279835680L);
    public static final long swatch56 = F_2.c(4292928236L);
    public static final long swatch57 = F_2.c(4282401610L);
    public static final long swatch58 = F_2.c(4284243815L);
    public static final long swatch59 = F_2.c(4286085763L);
    public static final long swatch60 = F_2.c(4278190080L);
    public static final long swatch61 = F_2.c(4281217078L);
    public static final long swatch62 = F_2.c(4293980407L);
    public static final long swatch63 = F_2.c(4289382399L);
    public static final long swatch64 = F_2.c(4292467168L);
    public static final long swatch65 = F_2.c(4294572543L);
    public static final long swatch66 = F_2.c(4294967295L);
    public static final long swatch67 = F_2.c(4294177786L);
    public static final long swatch68 = F_2.c(4293783028L);
    public static final long swatch69 = F_2.c(4293388526L);
    public static final long swatch70 = F_2.c(4293059305L);
    public static final long swatch71 = F_2.c(4278198602L);
    public static final long swatch72 = F_2.c(4294967295L);
    public static final long swatch73 = F_2.c(4280501107L);
    public static final long swatch74 = F_2.c(4294967295L);
    public static final long swatch75 = F_2.c(4278198602L);
    public static final long swatch76 = F_2.c(4294967295L);
    public static final long swatch77 = F_2.c(4280501107L);
    public static final long swatch78 = F_2.c(4294967295L);
    public static final long swatch79 = F_2.c(4278198602L);
    public static final long swatch80 = F_2.c(4294967295L);
    public static final long swatch81 = F_2.c(4280501107L);
    public static final long swatch82 = F_2.c(4294967295L);
    public static final long swatch83 = F_2.c(4282650636L);
    public static final long swatch84 = F_2.c(4294967295L);
    public static final long swatch85 = F_2.c(4285411370L);
    public static final long swatch86 = F_2.c(4294967295L);
    public static final long swatch87 = F_2.c(4294572543L);
    public static final long swatch88 = F_2.c(4279835680L);
    public static final long swatch89 = F_2.c(4294572543L);
    public static final long swatch90 = F_2.c(4278190080L);
    public static final long swatch91 = F_2.c(4292928236L);
    public static final long swatch92 = F_2.c(4280362027L);
    public static final long swatch93 = F_2.c(4282401610L);
    public static final long swatch94 = F_2.c(4282401610L);
    public static final long swatch95 = F_2.c(4278190080L);
    public static final long swatch96 = F_2.c(4281217078L);
    public static final long swatch97 = F_2.c(4294967295L);
    public static final long swatch98 = F_2.c(4293258495L);
    public static final long swatch99 = F_2.c(4292467168L);
    public static final long swatch100 = F_2.c(4294572543L);
    public static final long swatch101 = F_2.c(4294967295L);
    public static final long swatch102 = F_2.c(4294177786L);
    public static final long swatch103 = F_2.c(4293783028L);
    public static final long swatch104 = F_2.c(4293388526L);
    public static final long swatch105 = F_2.c(4293059305L);
    /**
     * Swatches 106 to 117 repeat 4289382399, 4278857823, 4280764279 and 4292273151 three times in
     * that order.
     */
    public static final long swatch106 = F_2.c(4289382399L);
    public static final long swatch107 = F_2.c(4278857823L);
    public static final long swatch108 = F_2.c(4280764279L);
    public static final long swatch109 = F_2.c(4292273151L);
    public static final long swatch110 = F_2.c(4289382399L);
    public static final long swatch111 = F_2.c(4278857823L);
    public static final long swatch112 = F_2.c(4280764279L);
    public static final long swatch113 = F_2.c(4292273151L);
    public static final long swatch114 = F_2.c(4289382399L);
    public static final long swatch115 = F_2.c(4278857823L);
    public static final long swatch116 = F_2.c(4280764279L);
    public static final long swatch117 = F_2.c(4292273151L);
    public static final long swatch118 = F_2.c(4294948011L);
    public static final long swatch119 = F_2.c(4283833881L);
    public static final long swatch120 = F_2.c(4285740077L);
    public static final long swatch121 = F_2.c(4294957781L);
    public static final long swatch122 = F_2.c(4279309080L);
    public static final long swatch123 = F_2.c(4293059305L);
    public static final long swatch124 = F_2.c(4279309080L);
    public static final long swatch125 = F_2.c(4293059305L);
    public static final long swatch126 = F_2.c(4282664782L);
    public static final long swatch127 = F_2.c(4291086032L);
    public static final long swatch128 = F_2.c(4287533209L);
    public static final long swatch129 = F_2.c(4282664782L);
    public static final long swatch130 = F_2.c(4278190080L);
    public static final long swatch131 = F_2.c(4293059305L);
    public static final long swatch132 = F_2.c(4281217078L);
    public static final long swatch133 = F_2.c(4282474385L);
    /**
     * Swatches 134 to 140 recur unchanged as 169 to 175 and again as 204 to 210. These are three
     * separate copies of one seven-value sequence, so each copy must be edited on its own.
     */
    public static final long swatch134 = F_2.c(4279309080L);
    public static final long swatch135 = F_2.c(4281809214L);
    public static final long swatch136 = F_2.c(4278980115L);
    public static final long swatch137 = F_2.c(4279835680L);
    public static final long swatch138 = F_2.c(4280098852L);
    public static final long swatch139 = F_2.c(4280822319L);
    public static final long swatch140 = F_2.c(4281546042L);
    /**
     * Swatches 141 to 152 repeat one four-literal run three times. Each cycle ends with
     * 4278190080, the smallest literal in this class.
     */
    public static final long swatch141 = F_2.c(4289842175L);
    public static final long swatch142 = F_2.c(4278195764L);
    public static final long swatch143 = F_2.c(4285829574L);
    public static final long swatch144 = F_2.c(4278190080L);
    public static final long swatch145 = F_2.c(4289842175L);
    public static final long swatch146 = F_2.c(4278195764L);
    public static final long swatch147 = F_2.c(4285829574L);
    public static final long swatch148 = F_2.c(4278190080L);
    public static final long swatch149 = F_2.c(4289842175L);
    public static final long swatch150 = F_2.c(4278195764L);
    public static final long swatch151 = F_2.c(4285829574L);
    public static final long swatch152 = F_2.c(4278190080L);
    public static final long swatch153 = F_2.c(4294949553L);
    public static final long swatch154 = F_2.c(4281533443L);
    public static final long swatch155 = F_2.c(4291591026L);
    public static final long swatch156 = F_2.c(4278190080L);
    public static final long swatch157 = F_2.c(4279309080L);
    public static final long swatch158 = F_2.c(4293059305L);
    public static final long swatch159 = F_2.c(4279309080L);
    public static final long swatch160 = F_2.c(4294703871L);
    public static final long swatch161 = F_2.c(4282664782L);
    public static final long swatch162 = F_2.c(4291349204L);
    public static final long swatch163 = F_2.c(4288717740L);
    public static final long swatch164 = F_2.c(4286612364L);
    public static final long swatch165 = F_2.c(4278190080L);
    public static final long swatch166 = F_2.c(4293059305L);
    public static final long swatch167 = F_2.c(4280822319L);
    public static final long swatch168 = F_2.c(4280895608L);
    public static final long swatch169 = F_2.c(4279309080L);
    public static final long swatch170 = F_2.c(4281809214L);
    public static final long swatch171 = F_2.c(4278980115L);
    public static final long swatch172 = F_2.c(4279835680L);
    public static final long swatch173 = F_2.c(4280098852L);
    public static final long swatch174 = F_2.c(4280822319L);
    public static final long swatch175 = F_2.c(4281546042L);
    /**
     * Swatches 176 to 187 put 4278190080 on every odd index, between the alternating literals
     * 4294703871 and 4289842175.
     */
    public static final long swatch176 = F_2.c(4294703871L);
    public static final long swatch177 = F_2.c(4278190080L);
    public static final long swatch178 = F_2.c(4289842175L);
    public static final long swatch179 = F_2.c(4278190080L);
    public static final long swatch180 = F_2.c(4294703871L);
    public static final long swatch181 = F_2.c(4278190080L);
    public static final long swatch182 = F_2.c(4289842175L);
    public static final long swatch183 = F_2.c(4278190080L);
    public static final long swatch184 = F_2.c(4294703871L);
    public static final long swatch185 = F_2.c(4278190080L);
    public static final long swatch186 = F_2.c(4289842175L);
    public static final long swatch187 = F_2.c(4278190080L);
    public static final long swatch188 = F_2.c(4294965753L);
    public static final long swatch189 = F_2.c(4278190080L);
    public static final long swatch190 = F_2.c(4294949553L);
    public static final long swatch191 = F_2.c(4278190080L);
    public static final long swatch192 = F_2.c(4279309080L);
    public static final long swatch193 = F_2.c(4293059305L);
    public static final long swatch194 = F_2.c(4279309080L);
    public static final long swatch195 = F_2.c(4294967295L);
    public static final long swatch196 = F_2.c(4282664782L);
    public static final long swatch197 = F_2.c(4294703871L);
    public static final long swatch198 = F_2.c(4291349204L);
    public static final long swatch199 = F_2.c(4291349204L);
    public static final long swatch200 = F_2.c(4278190080L);
    public static final long swatch201 = F_2.c(4293059305L);
    public static final long swatch202 = F_2.c(4278190080L);
    public static final long swatch203 = F_2.c(4278200664L);
    public static final long swatch204 = F_2.c(4279309080L);
    public static final long swatch205 = F_2.c(4281809214L);
    public static final long swatch206 = F_2.c(4278980115L);
    public static final long swatch207 = F_2.c(4279835680L);
    public static final long swatch208 = F_2.c(4280098852L);
    public static final long swatch209 = F_2.c(4280822319L);
    public static final long swatch210 = F_2.c(4281546042L);

    /** Compose's packed colour from 32-bit ARGB. */
    private static final class F_2 {
        static long c(long argb) {
            return ColorKt.Color(argb);
        }
    }
}
