/*
 * Holds 210 colors as static fields. Each one is set once from a 32-bit ARGB literal by Compose's
 * Color factory, and the field keeps the packed value that Color returns, not the literal. The
 * fields fall into six runs of 35: 1–35, 36–70, 71–105, 106–140, 141–175 and 176–210. Each run
 * opens with its own four-literal block written three times. Many literals recur between runs.
 * Every field is declared on its own, so fields that match stay equal only while each copy is
 * edited the same way.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Packed color values built from 32-bit ARGB literals.
 */
public abstract class ArgbColors {

    /**
     * Each value comes from a call to ColorKt.Color when this class initializes. A method call is not a
     * compile-time constant, so callers read these fields at run time and do not inline the
     * literals. Every literal is above Integer.MAX_VALUE (2147483647), which is why each carries
     * the L suffix. None is below 4278190080 (0xFF000000), so the leading alpha byte is 0xFF in
     * every value here. Swatches 1 to 12 repeat the same four literals three times. Each field is
     * still set on its own, so editing one leaves its copies unchanged.
     */
    public static final long swatch1 = ColorKt.Color(4282474385L);
    /**
     * 4294967295 is the largest literal in the table, 2^32 − 1, so every literal fits in 32 bits.
     * It fills many fields, and changing it here changes only swatch2.
     */
    public static final long swatch2 = ColorKt.Color(4294967295L);
    public static final long swatch3 = ColorKt.Color(4292273151L);
    public static final long swatch4 = ColorKt.Color(4278197054L);
    public static final long swatch5 = ColorKt.Color(4282474385L);
    public static final long swatch6 = ColorKt.Color(4294967295L);
    public static final long swatch7 = ColorKt.Color(4292273151L);
    public static final long swatch8 = ColorKt.Color(4278197054L);
    public static final long swatch9 = ColorKt.Color(4282474385L);
    public static final long swatch10 = ColorKt.Color(4294967295L);
    public static final long swatch11 = ColorKt.Color(4292273151L);
    public static final long swatch12 = ColorKt.Color(4278197054L);
    /**
     * Against swatches 48 to 55 in the second run, this span shares swatch14's literal and the
     * pattern from 17 to 20. The literals at 13, 15 and 16 differ.
     */
    public static final long swatch13 = ColorKt.Color(4287646275L);
    public static final long swatch14 = ColorKt.Color(4294967295L);
    public static final long swatch15 = ColorKt.Color(4294957781L);
    public static final long swatch16 = ColorKt.Color(4282059015L);
    public static final long swatch17 = ColorKt.Color(4294572543L);
    public static final long swatch18 = ColorKt.Color(4279835680L);
    /**
     * Swatches 17 to 20 alternate two literals: 17 equals 19 and 18 equals 20. Swatches 52 to 55
     * repeat all four. Swatches 87 to 90 keep the first three but end on 4278190080.
     */
    public static final long swatch19 = ColorKt.Color(4294572543L);
    public static final long swatch20 = ColorKt.Color(4279835680L);
    /**
     * Swatches 21 to 35 line up one for one with 56 to 70, except 22 to 24 against 57 to 59, which
     * hold other literals.
     */
    public static final long swatch21 = ColorKt.Color(4292928236L);
    public static final long swatch22 = ColorKt.Color(4282664782L);
    public static final long swatch23 = ColorKt.Color(4285822847L);
    public static final long swatch24 = ColorKt.Color(4291086032L);
    /**
     * 4278190080 is the smallest literal in the table, and every run of 35 uses it at least once.
     */
    public static final long swatch25 = ColorKt.Color(4278190080L);
    public static final long swatch26 = ColorKt.Color(4281217078L);
    public static final long swatch27 = ColorKt.Color(4293980407L);
    public static final long swatch28 = ColorKt.Color(4289382399L);
    /**
     * Swatches 29 to 35 reappear unchanged as 64 to 70 and as 99 to 105, the closing seven fields
     * of each of the first three runs.
     */
    public static final long swatch29 = ColorKt.Color(4292467168L);
    public static final long swatch30 = ColorKt.Color(4294572543L);
    public static final long swatch31 = ColorKt.Color(4294967295L);
    public static final long swatch32 = ColorKt.Color(4294177786L);
    public static final long swatch33 = ColorKt.Color(4293783028L);
    public static final long swatch34 = ColorKt.Color(4293388526L);
    public static final long swatch35 = ColorKt.Color(4293059305L);
    /**
     * This block shares no literal with swatches 1 to 4 except 4294967295, which fills its second
     * and fourth slots.
     */
    public static final long swatch36 = ColorKt.Color(4280501107L);
    public static final long swatch37 = ColorKt.Color(4294967295L);
    public static final long swatch38 = ColorKt.Color(4283921832L);
    public static final long swatch39 = ColorKt.Color(4294967295L);
    public static final long swatch40 = ColorKt.Color(4280501107L);
    public static final long swatch41 = ColorKt.Color(4294967295L);
    public static final long swatch42 = ColorKt.Color(4283921832L);
    public static final long swatch43 = ColorKt.Color(4294967295L);
    public static final long swatch44 = ColorKt.Color(4280501107L);
    public static final long swatch45 = ColorKt.Color(4294967295L);
    public static final long swatch46 = ColorKt.Color(4283921832L);
    public static final long swatch47 = ColorKt.Color(4294967295L);
    /**
     * Swatch48's literal comes back at swatch85, in a different slot of the third run. Swatch50's
     * literal appears only here.
     */
    public static final long swatch48 = ColorKt.Color(4285411370L);
    public static final long swatch49 = ColorKt.Color(4294967295L);
    public static final long swatch50 = ColorKt.Color(4289355863L);
    public static final long swatch51 = ColorKt.Color(4294967295L);
    public static final long swatch52 = ColorKt.Color(4294572543L);
    public static final long swatch53 = ColorKt.Color(4279835680L);
    public static final long swatch54 = ColorKt.Color(4294572543L);
    public static final long swatch55 = ColorKt.Color(4279835680L);
    public static final long swatch56 = ColorKt.Color(4292928236L);
    /**
     * Swatch57 has the same literal as 93 and 94 in the third run, so those three fields hold the
     * same value.
     */
    public static final long swatch57 = ColorKt.Color(4282401610L);
    public static final long swatch58 = ColorKt.Color(4284243815L);
    public static final long swatch59 = ColorKt.Color(4286085763L);
    public static final long swatch60 = ColorKt.Color(4278190080L);
    public static final long swatch61 = ColorKt.Color(4281217078L);
    public static final long swatch62 = ColorKt.Color(4293980407L);
    public static final long swatch63 = ColorKt.Color(4289382399L);
    public static final long swatch64 = ColorKt.Color(4292467168L);
    public static final long swatch65 = ColorKt.Color(4294572543L);
    public static final long swatch66 = ColorKt.Color(4294967295L);
    public static final long swatch67 = ColorKt.Color(4294177786L);
    public static final long swatch68 = ColorKt.Color(4293783028L);
    public static final long swatch69 = ColorKt.Color(4293388526L);
    public static final long swatch70 = ColorKt.Color(4293059305L);
    /**
     * In this third-run block, slot three holds 4280501107, the first literal of the second run's
     * block, and 4294967295 again fills slots two and four.
     */
    public static final long swatch71 = ColorKt.Color(4278198602L);
    public static final long swatch72 = ColorKt.Color(4294967295L);
    public static final long swatch73 = ColorKt.Color(4280501107L);
    public static final long swatch74 = ColorKt.Color(4294967295L);
    public static final long swatch75 = ColorKt.Color(4278198602L);
    public static final long swatch76 = ColorKt.Color(4294967295L);
    public static final long swatch77 = ColorKt.Color(4280501107L);
    public static final long swatch78 = ColorKt.Color(4294967295L);
    public static final long swatch79 = ColorKt.Color(4278198602L);
    public static final long swatch80 = ColorKt.Color(4294967295L);
    public static final long swatch81 = ColorKt.Color(4280501107L);
    public static final long swatch82 = ColorKt.Color(4294967295L);
    /**
     * Swatch83's literal appears only here. Swatch85 takes swatch48's literal instead of following
     * the slot order of the earlier runs.
     */
    public static final long swatch83 = ColorKt.Color(4282650636L);
    public static final long swatch84 = ColorKt.Color(4294967295L);
    public static final long swatch85 = ColorKt.Color(4285411370L);
    public static final long swatch86 = ColorKt.Color(4294967295L);
    public static final long swatch87 = ColorKt.Color(4294572543L);
    public static final long swatch88 = ColorKt.Color(4279835680L);
    public static final long swatch89 = ColorKt.Color(4294572543L);
    /**
     * Swatch90 breaks the alternation that 87 to 89 carry over from 17 to 19. Swatch91 then takes
     * swatch21's literal, so this stretch does not map one for one onto the first run.
     */
    public static final long swatch90 = ColorKt.Color(4278190080L);
    public static final long swatch91 = ColorKt.Color(4292928236L);
    /**
     * Swatch92's literal is used nowhere else. Swatches 93 and 94 repeat one literal back to back.
     */
    public static final long swatch92 = ColorKt.Color(4280362027L);
    public static final long swatch93 = ColorKt.Color(4282401610L);
    public static final long swatch94 = ColorKt.Color(4282401610L);
    public static final long swatch95 = ColorKt.Color(4278190080L);
    public static final long swatch96 = ColorKt.Color(4281217078L);
    /**
     * Swatches 97 and 98 differ from their matching slots 27/62 and 28/63. Swatches 95 and 96, and
     * 99 onward, agree with them.
     */
    public static final long swatch97 = ColorKt.Color(4294967295L);
    public static final long swatch98 = ColorKt.Color(4293258495L);
    public static final long swatch99 = ColorKt.Color(4292467168L);
    public static final long swatch100 = ColorKt.Color(4294572543L);
    public static final long swatch101 = ColorKt.Color(4294967295L);
    public static final long swatch102 = ColorKt.Color(4294177786L);
    public static final long swatch103 = ColorKt.Color(4293783028L);
    public static final long swatch104 = ColorKt.Color(4293388526L);
    public static final long swatch105 = ColorKt.Color(4293059305L);
    /**
     * This fourth-run block puts swatch28's literal in slot one and swatch3's literal in slot
     * four. Its three copies cover 106 to 117.
     */
    public static final long swatch106 = ColorKt.Color(4289382399L);
    public static final long swatch107 = ColorKt.Color(4278857823L);
    public static final long swatch108 = ColorKt.Color(4280764279L);
    public static final long swatch109 = ColorKt.Color(4292273151L);
    public static final long swatch110 = ColorKt.Color(4289382399L);
    public static final long swatch111 = ColorKt.Color(4278857823L);
    public static final long swatch112 = ColorKt.Color(4280764279L);
    public static final long swatch113 = ColorKt.Color(4292273151L);
    public static final long swatch114 = ColorKt.Color(4289382399L);
    public static final long swatch115 = ColorKt.Color(4278857823L);
    public static final long swatch116 = ColorKt.Color(4280764279L);
    public static final long swatch117 = ColorKt.Color(4292273151L);
    /**
     * In the fourth run's middle span, 121 repeats swatch15's literal, 126 and 129 share
     * swatch22's literal, and 127 repeats swatch24's.
     */
    public static final long swatch118 = ColorKt.Color(4294948011L);
    public static final long swatch119 = ColorKt.Color(4283833881L);
    public static final long swatch120 = ColorKt.Color(4285740077L);
    public static final long swatch121 = ColorKt.Color(4294957781L);
    /**
     * Swatches 122 to 125 alternate two literals, as 17 to 20 do. The matching spans in the next
     * two runs, 157 to 160 and 192 to 195, keep the first three values and change the fourth.
     */
    public static final long swatch122 = ColorKt.Color(4279309080L);
    public static final long swatch123 = ColorKt.Color(4293059305L);
    public static final long swatch124 = ColorKt.Color(4279309080L);
    public static final long swatch125 = ColorKt.Color(4293059305L);
    public static final long swatch126 = ColorKt.Color(4282664782L);
    public static final long swatch127 = ColorKt.Color(4291086032L);
    public static final long swatch128 = ColorKt.Color(4287533209L);
    public static final long swatch129 = ColorKt.Color(4282664782L);
    public static final long swatch130 = ColorKt.Color(4278190080L);
    public static final long swatch131 = ColorKt.Color(4293059305L);
    public static final long swatch132 = ColorKt.Color(4281217078L);
    /**
     * Swatch133 takes swatch1's literal. Its counterparts 168 and 203 in the next two runs each
     * hold a different literal.
     */
    public static final long swatch133 = ColorKt.Color(4282474385L);
    /**
     * Swatches 134 to 140 match 169 to 175 and 204 to 210 field for field. To keep all three runs
     * in step, a change here must be made in each copy.
     */
    public static final long swatch134 = ColorKt.Color(4279309080L);
    public static final long swatch135 = ColorKt.Color(4281809214L);
    public static final long swatch136 = ColorKt.Color(4278980115L);
    public static final long swatch137 = ColorKt.Color(4279835680L);
    public static final long swatch138 = ColorKt.Color(4280098852L);
    public static final long swatch139 = ColorKt.Color(4280822319L);
    public static final long swatch140 = ColorKt.Color(4281546042L);
    /**
     * This fifth-run block ends on 4278190080, so swatches 144, 148 and 152 all hold that literal.
     */
    public static final long swatch141 = ColorKt.Color(4289842175L);
    public static final long swatch142 = ColorKt.Color(4278195764L);
    public static final long swatch143 = ColorKt.Color(4285829574L);
    public static final long swatch144 = ColorKt.Color(4278190080L);
    public static final long swatch145 = ColorKt.Color(4289842175L);
    public static final long swatch146 = ColorKt.Color(4278195764L);
    public static final long swatch147 = ColorKt.Color(4285829574L);
    public static final long swatch148 = ColorKt.Color(4278190080L);
    public static final long swatch149 = ColorKt.Color(4289842175L);
    public static final long swatch150 = ColorKt.Color(4278195764L);
    public static final long swatch151 = ColorKt.Color(4285829574L);
    public static final long swatch152 = ColorKt.Color(4278190080L);
    /**
     * Swatch153 shares its literal with swatch190 in the sixth run. Swatch162 shares its literal
     * with 198 and 199.
     */
    public static final long swatch153 = ColorKt.Color(4294949553L);
    public static final long swatch154 = ColorKt.Color(4281533443L);
    public static final long swatch155 = ColorKt.Color(4291591026L);
    public static final long swatch156 = ColorKt.Color(4278190080L);
    public static final long swatch157 = ColorKt.Color(4279309080L);
    public static final long swatch158 = ColorKt.Color(4293059305L);
    public static final long swatch159 = ColorKt.Color(4279309080L);
    /**
     * Swatch160's literal comes back at 176, 180, 184 and 197 in the sixth run.
     */
    public static final long swatch160 = ColorKt.Color(4294703871L);
    public static final long swatch161 = ColorKt.Color(4282664782L);
    public static final long swatch162 = ColorKt.Color(4291349204L);
    public static final long swatch163 = ColorKt.Color(4288717740L);
    public static final long swatch164 = ColorKt.Color(4286612364L);
    public static final long swatch165 = ColorKt.Color(4278190080L);
    public static final long swatch166 = ColorKt.Color(4293059305L);
    public static final long swatch167 = ColorKt.Color(4280822319L);
    public static final long swatch168 = ColorKt.Color(4280895608L);
    public static final long swatch169 = ColorKt.Color(4279309080L);
    public static final long swatch170 = ColorKt.Color(4281809214L);
    public static final long swatch171 = ColorKt.Color(4278980115L);
    public static final long swatch172 = ColorKt.Color(4279835680L);
    public static final long swatch173 = ColorKt.Color(4280098852L);
    public static final long swatch174 = ColorKt.Color(4280822319L);
    public static final long swatch175 = ColorKt.Color(4281546042L);
    /**
     * This block puts 4278190080 in slots two and four. That literal keeps filling every
     * odd-numbered field up to 191, past the third copy that ends at 187, while 188 and 190 take
     * literals from outside the block.
     */
    public static final long swatch176 = ColorKt.Color(4294703871L);
    public static final long swatch177 = ColorKt.Color(4278190080L);
    public static final long swatch178 = ColorKt.Color(4289842175L);
    public static final long swatch179 = ColorKt.Color(4278190080L);
    public static final long swatch180 = ColorKt.Color(4294703871L);
    public static final long swatch181 = ColorKt.Color(4278190080L);
    public static final long swatch182 = ColorKt.Color(4289842175L);
    public static final long swatch183 = ColorKt.Color(4278190080L);
    public static final long swatch184 = ColorKt.Color(4294703871L);
    public static final long swatch185 = ColorKt.Color(4278190080L);
    public static final long swatch186 = ColorKt.Color(4289842175L);
    public static final long swatch187 = ColorKt.Color(4278190080L);
    public static final long swatch188 = ColorKt.Color(4294965753L);
    public static final long swatch189 = ColorKt.Color(4278190080L);
    public static final long swatch190 = ColorKt.Color(4294949553L);
    public static final long swatch191 = ColorKt.Color(4278190080L);
    public static final long swatch192 = ColorKt.Color(4279309080L);
    public static final long swatch193 = ColorKt.Color(4293059305L);
    public static final long swatch194 = ColorKt.Color(4279309080L);
    public static final long swatch195 = ColorKt.Color(4294967295L);
    public static final long swatch196 = ColorKt.Color(4282664782L);
    public static final long swatch197 = ColorKt.Color(4294703871L);
    public static final long swatch198 = ColorKt.Color(4291349204L);
    /**
     * Swatch199 repeats 198's literal back to back, as 93 and 94 do in the third run.
     */
    public static final long swatch199 = ColorKt.Color(4291349204L);
    public static final long swatch200 = ColorKt.Color(4278190080L);
    public static final long swatch201 = ColorKt.Color(4293059305L);
    public static final long swatch202 = ColorKt.Color(4278190080L);
    /**
     * Swatch203's literal is used nowhere else in the table, unlike the seven fields after it.
     */
    public static final long swatch203 = ColorKt.Color(4278200664L);
    public static final long swatch204 = ColorKt.Color(4279309080L);
    public static final long swatch205 = ColorKt.Color(4281809214L);
    public static final long swatch206 = ColorKt.Color(4278980115L);
    public static final long swatch207 = ColorKt.Color(4279835680L);
    public static final long swatch208 = ColorKt.Color(4280098852L);
    public static final long swatch209 = ColorKt.Color(4280822319L);
    public static final long swatch210 = ColorKt.Color(4281546042L);
}
