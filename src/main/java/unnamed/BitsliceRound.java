/*
 * Applies a fixed straight-line boolean circuit to the slice fields of a shared CipherState,
 * treating each bit position of a slice as an independent lane, since every step is a bitwise AND,
 * AND-NOT, OR, XOR or NOT. The single entry point, transform, ignores its two byte arrays and
 * instead reads and rewrites fields of the state object handed to the constructor, so the owner of
 * that CipherState sees the results in place. Within the circuit, a few freshly updated slices act
 * as per-lane selectors or masks for long runs of following steps, while other slices are reused
 * again and again as scratch registers. Because many results are folded into the existing contents
 * of a slice by XOR, both the order of the steps and the state contents before the call decide the
 * outcome.
 */
package unnamed;

/**
 * Runs one fixed sequence of bitsliced boolean operations on the shared state.
 * The byte arrays are not used.
 */
final class BitsliceRound implements BlockTransform {

    /**
     * Reference to the CipherState this round mutates. Every read and write in transform goes
     * through it, so any other holder of the same object sees each change, and two overlapping
     * transform calls on one state would interleave reads of values that the other call is in the
     * middle of rewriting.
     */
    private CipherState state;

    /**
     * Keeps the reference exactly as given, with no copy and no null check; a null state only
     * shows up when transform first dereferences it and the language throws NullPointerException.
     */
    BitsliceRound(CipherState state) {
        this.state = state;

    }

    /**
     * Neither input nor output is touched, so either may be null or of any length; the result
     * lives only in the rewritten state slices. The body has no branches, loops or array indexing,
     * so the same operations run in the same order whatever the slice values are. Running it twice
     * on one state does not reproduce the first result, because steps such as the first slice129
     * update fold the previous slice contents in by XOR.
     */
    @Override
    public final void transform(byte[] input, byte[] output) {
        // The first three steps evaluate slice91 = slice28 ^ ((slice95 ^ slice91) & ~slice121) in
        // place. Lane check: slice95=1, slice91=0, slice121=0, slice28=1 gives XOR 1, the AND-NOT
        // keeps 1, and the final XOR gives 0; had slice121 been 1 the masked term would vanish and
        // slice91 would simply copy slice28. The incoming slice95, slice28 and slice91 are read
        // here before the following steps overwrite them.
        state.slice91 = state.slice95 ^ state.slice91;
        state.slice91 = state.slice91 & ~state.slice121;
        state.slice91 = state.slice28 ^ state.slice91;
        // The same AND-NOT/XOR pattern runs through slice66 and lands in slice46, which ends as
        // old slice46 ^ slice177 ^ (slice123 & ~(slice91 ^ slice66)). The new slice46 is combined
        // with slice164 and slice38 in most of the steps that follow, so these four steps must
        // come before all of them.
        state.slice66 = state.slice91 ^ state.slice66;
        state.slice66 = state.slice123 & ~state.slice66;
        state.slice66 = state.slice177 ^ state.slice66;
        state.slice46 = state.slice66 ^ state.slice46;
        // From here slice66, slice177, slice123, slice91, slice28 and slice95 are reused as
        // scratch for partial products of slice46, slice164 and slice38; their incoming values
        // were all consumed in the steps above, which is why those steps cannot move below this
        // point.
        state.slice66 = state.slice46 & ~state.slice164;
        state.slice177 = state.slice38 & state.slice66;
        state.slice123 = state.slice38 & ~state.slice46;
        state.slice91 = state.slice38 & state.slice46;
        state.slice28 = state.slice46 & state.slice164;
        // slice28 currently holds slice46 & slice164, so this AND-NOT reduces to slice164 &
        // ~slice46. Lane check: slice164=1, slice46=0 gives slice28=0 and slice95=1; slice164=1,
        // slice46=1 gives slice28=1 and slice95=0.
        state.slice95 = state.slice164 & ~state.slice28;
        // This XOR is the only read of the incoming slice131; every later read sees the updated
        // value, and slice131 is later overwritten as scratch.
        state.slice131 = state.slice28 ^ state.slice131;
        state.slice91 = state.slice28 ^ state.slice91;
        // slice33 must take slice76 & slice91 before the next step ORs slice76 into slice91; in
        // the reverse order slice33 would be slice76 & (slice91 | slice76), which is just slice76.
        state.slice33 = state.slice76 & state.slice91;
        state.slice91 = state.slice91 | state.slice76;
        state.slice185 = state.slice38 & state.slice28;
        state.slice185 = state.slice46 ^ state.slice185;
        state.slice185 = state.slice185 | state.slice76;
        // The incoming slice173 is read only in this XOR. slice74 and slice85 then use the result
        // masked by slice76 (AND) and widened by it (OR), each XORed with the updated slice131; in
        // a lane where slice76 is 0, slice74 becomes slice131 and slice85 becomes slice131 ^
        // slice173.
        state.slice173 = state.slice28 ^ state.slice173;
        state.slice74 = state.slice76 & state.slice173;
        state.slice74 = state.slice131 ^ state.slice74;
        state.slice85 = state.slice173 | state.slice76;
        state.slice85 = state.slice131 ^ state.slice85;
        // slice58 builds ((slice46 ^ slice58) & slice76) ^ slice173 and is then masked by
        // ~slice30, so every lane where slice30 is 1 ends at 0. The incoming slice58 is read only
        // in the first of these steps.
        state.slice58 = state.slice46 ^ state.slice58;
        state.slice58 = state.slice76 & state.slice58;
        state.slice58 = state.slice173 ^ state.slice58;
        state.slice58 = state.slice58 & ~state.slice30;
        // slice173 now switches to slice46 | slice164; its XOR value from above has already been
        // read by the slice74, slice85 and slice58 steps.
        state.slice173 = state.slice46 | state.slice164;
        state.slice131 = state.slice38 & ~state.slice173;
        state.slice131 = state.slice164 ^ state.slice131;
        state.slice131 = state.slice76 & state.slice131;
        state.slice187 = state.slice38 & state.slice173;
        state.slice187 = state.slice95 ^ state.slice187;
        // slice94 takes old slice119 ^ (slice76 | slice187), which is the only read of the
        // incoming slice119 before slice119 is overwritten as scratch a few steps below.
        state.slice94 = state.slice76 | state.slice187;
        state.slice94 = state.slice119 ^ state.slice94;
        state.slice131 = state.slice187 ^ state.slice131;
        // AND-NOT with slice30 clears lanes where slice30 is 1; the OR with slice30 used nearby
        // forces those lanes to 1 before a final XOR instead, so slice73 below becomes the
        // complement of slice94 in every lane where slice30 is 1.
        state.slice131 = state.slice131 & ~state.slice30;
        // Re-forms slice38 & slice173 because slice187 had that product XORed with slice95
        // earlier; neither operand has changed since, so this matches the first product.
        state.slice187 = state.slice38 & state.slice173;
        // slice173 is slice46 | slice164 here, so clearing slice164 leaves slice46 & ~slice164,
        // the same value slice66 took from slice46 and slice164 at the top of the round. Lane
        // check: slice46=1, slice164=0 gives 1; slice46=1, slice164=1 gives 0.
        state.slice173 = state.slice173 & ~state.slice164;
        state.slice187 = state.slice173 ^ state.slice187;
        state.slice187 = state.slice76 | state.slice187;
        state.slice119 = state.slice38 & ~state.slice173;
        state.slice119 = state.slice66 ^ state.slice119;
        state.slice119 = state.slice119 & ~state.slice76;
        // slice99 = slice164 & ~slice46 is folded into slice6; this is the only read of the
        // incoming slice6, and slice99 is kept because it is read again when slice123 and later
        // slice173 are rebuilt.
        state.slice99 = state.slice164 & ~state.slice46;
        state.slice6 = state.slice99 ^ state.slice6;
        state.slice73 = state.slice6 & ~state.slice76;
        state.slice73 = state.slice123 ^ state.slice73;
        state.slice73 = state.slice30 | state.slice73;
        state.slice73 = state.slice94 ^ state.slice73;
        // Repeats slice6 & ~slice76 because the first copy was already combined into slice73;
        // slice94 may be overwritten here only because slice73 has just read its previous value.
        state.slice94 = state.slice6 & ~state.slice76;
        state.slice94 = state.slice46 ^ state.slice94;
        state.slice94 = state.slice30 | state.slice94;
        state.slice123 = state.slice38 & state.slice99;
        state.slice123 = state.slice173 ^ state.slice123;
        state.slice119 = state.slice123 ^ state.slice119;
        state.slice119 = state.slice30 | state.slice119;
        // slice173 becomes slice46 ^ slice164, and the next steps chain it through slice177 and
        // slice185 into slice58; slice173 then keeps this value until the new slice173 is built
        // much further down, so slice165 still sees it.
        state.slice173 = state.slice46 ^ state.slice164;
        state.slice177 = state.slice173 ^ state.slice177;
        state.slice185 = state.slice177 ^ state.slice185;
        state.slice58 = state.slice185 ^ state.slice58;
        state.slice185 = state.slice38 & ~state.slice173;
        state.slice185 = state.slice95 ^ state.slice185;
        state.slice187 = state.slice185 ^ state.slice187;
        state.slice119 = state.slice187 ^ state.slice119;
        state.slice187 = state.slice38 & ~state.slice173;
        state.slice187 = state.slice66 ^ state.slice187;
        state.slice187 = state.slice76 & state.slice187;
        state.slice187 = state.slice6 ^ state.slice187;
        state.slice187 = state.slice187 & ~state.slice30;
        state.slice187 = state.slice74 ^ state.slice187;
        // slice54 gates these terms per lane: slice187 keeps the complement of its circuit value
        // only where slice54 is 1, while slice74 below keeps its value only where slice54 is 1. In
        // a lane with slice54=0 both terms become 0.
        state.slice187 = state.slice54 & ~state.slice187;
        state.slice74 = state.slice38 & state.slice173;
        state.slice74 = state.slice66 ^ state.slice74;
        state.slice74 = state.slice74 & ~state.slice76;
        state.slice74 = state.slice28 ^ state.slice74;
        state.slice74 = state.slice74 & ~state.slice30;
        state.slice74 = state.slice85 ^ state.slice74;
        state.slice74 = state.slice74 & state.slice54;
        state.slice74 = state.slice119 ^ state.slice74;
        // First update of slice129 by XOR; until slice146 is finished, the new slice129 selects
        // per lane between inputs. For slice143, a lane with slice129=0 makes the AND zero so
        // slice143 becomes slice52's bit, and a lane with slice129=1 gives old slice143 ^ slice52.
        state.slice129 = state.slice74 ^ state.slice129;
        state.slice143 = state.slice143 & state.slice129;
        state.slice143 = state.slice52 ^ state.slice143;
        // slice52 was read into slice143 just above and is only now overwritten with slice90 ^
        // (slice129 & slice126); slice146 later XORs this new slice52 in, so slice146 must be
        // computed after this step.
        state.slice52 = state.slice129 & state.slice126;
        state.slice52 = state.slice90 ^ state.slice52;
        // slice49 becomes (slice126 ^ (slice129 | slice60)) ^ (slice161 & (slice8 ^ (slice129 &
        // slice49))) ^ slice38, where the last term is the incoming slice38, which is not
        // reassigned until much later in the round. Where slice161 is 0 the middle term drops out.
        state.slice49 = state.slice129 & state.slice49;
        state.slice49 = state.slice8 ^ state.slice49;
        state.slice49 = state.slice161 & state.slice49;
        state.slice60 = state.slice129 | state.slice60;
        state.slice60 = state.slice126 ^ state.slice60;
        state.slice49 = state.slice60 ^ state.slice49;
        state.slice49 = state.slice49 ^ state.slice38;
        // These steps form the basic two-input functions of the new slice49 and slice64 (AND, both
        // AND-NOTs, XOR, OR) plus slice14 & slice49, for the slice132 steps further down. slice126
        // = slice64 & ~slice60 reduces to slice64 & ~slice49 because slice60 = slice49 & slice64,
        // the same value slice85 gets.
        state.slice60 = state.slice49 & state.slice64;
        state.slice126 = state.slice64 & ~state.slice60;
        state.slice8 = state.slice49 & ~state.slice64;
        state.slice90 = state.slice14 & state.slice49;
        state.slice74 = state.slice49 ^ state.slice64;
        state.slice119 = state.slice64 | state.slice49;
        state.slice85 = state.slice64 & ~state.slice49;
        // The mask is reversed for slice128: slice129 & ~slice128 keeps slice129 lanes where the
        // incoming slice128 is 0, then XOR with slice3, AND-NOT under slice161 and XOR with
        // slice143. Lane check with slice161=0: the AND-NOT yields 0, so slice128 becomes
        // slice143.
        state.slice128 = state.slice129 & ~state.slice128;
        state.slice128 = state.slice3 ^ state.slice128;
        state.slice128 = state.slice161 & ~state.slice128;
        state.slice128 = state.slice143 ^ state.slice128;
        // slice24 absorbs slice128, and slice128 is then reused: (slice24 | slice86) ^ slice86
        // equals slice24 & ~slice86. Lane check: slice24=1, slice86=1 gives OR 1 and XOR 0;
        // slice24=1, slice86=0 gives 1. slice143, whose earlier value is already folded into
        // slice128, is reused for ~slice24.
        state.slice24 = state.slice128 ^ state.slice24;
        state.slice128 = state.slice24 | state.slice86;
        state.slice128 = state.slice86 ^ state.slice128;
        state.slice128 = state.slice128 & ~state.slice44;
        state.slice143 = ~state.slice24;
        state.slice3 = state.slice86 & ~state.slice24;
        state.slice3 = state.slice44 | state.slice3;
        state.slice66 = state.slice86 ^ state.slice24;
        state.slice6 = state.slice66 & state.slice44;
        state.slice185 = state.slice24 | state.slice86;
        // slice150, slice65 and then slice146 repeat the slice129-selected pattern, each gated by
        // slice161, and slice93 absorbs the slice150 result. Afterwards slice150 and slice65 both
        // hold slice93 & ~slice122.
        state.slice150 = state.slice150 & state.slice129;
        state.slice150 = state.slice168 ^ state.slice150;
        state.slice150 = state.slice161 & ~state.slice150;
        state.slice65 = state.slice129 & ~state.slice65;
        state.slice65 = state.slice17 ^ state.slice65;
        state.slice150 = state.slice65 ^ state.slice150;
        state.slice93 = state.slice150 ^ state.slice93;
        state.slice150 = state.slice93 & ~state.slice122;
        state.slice65 = state.slice93 & ~state.slice122;
        state.slice146 = state.slice146 & state.slice129;
        state.slice146 = state.slice165 ^ state.slice146;
        state.slice146 = state.slice161 & ~state.slice146;
        state.slice146 = state.slice52 ^ state.slice146;

        // slice42 absorbs slice146; slice146 is reused for slice124 & ~slice42 and slice52 for
        // ~slice42. slice42 then serves as a mask for many steps until it is overwritten in the
        // slice26 steps.
        state.slice42 = state.slice146 ^ state.slice42;
        state.slice146 = state.slice124 & ~state.slice42;
        state.slice52 = ~state.slice42;
        // slice165 builds ((slice164 ^ (slice38 & ~slice173)) | slice76) ^ slice123 with slice173
        // still slice46 ^ slice164; XORed through slice131 and slice187, it produces the update of
        // slice121.
        state.slice165 = state.slice38 & ~state.slice173;
        state.slice165 = state.slice164 ^ state.slice165;
        state.slice165 = state.slice165 | state.slice76;
        state.slice165 = state.slice123 ^ state.slice165;
        state.slice131 = state.slice165 ^ state.slice131;
        state.slice187 = state.slice131 ^ state.slice187;
        // slice121 is updated by XOR and then drives the next steps the way slice129 did: it masks
        // or ORs a series of incoming slices, each result is XORed with a partner slice, and many
        // are gated by slice97 and slice83.
        state.slice121 = state.slice187 ^ state.slice121;
        state.slice183 = state.slice183 & ~state.slice121;
        state.slice183 = state.slice179 ^ state.slice183;
        // slice179 is reused only after its incoming value was folded into slice183. Where slice97
        // is 0, the AND-NOT gives 0 and slice179 becomes slice0 | slice83.
        state.slice179 = state.slice121 | state.slice88;
        state.slice179 = state.slice125 ^ state.slice179;
        state.slice179 = state.slice97 & ~state.slice179;
        state.slice179 = state.slice0 ^ state.slice179;
        state.slice179 = state.slice179 | state.slice83;
        state.slice96 = state.slice96 & ~state.slice121;
        state.slice96 = state.slice138 ^ state.slice96;
        state.slice96 = state.slice97 & ~state.slice96;
        state.slice142 = state.slice121 & ~state.slice142;
        state.slice142 = state.slice163 ^ state.slice142;
        state.slice138 = state.slice88 & ~state.slice121;
        state.slice138 = state.slice163 ^ state.slice138;
        state.slice92 = state.slice121 | state.slice92;
        state.slice92 = state.slice180 ^ state.slice92;
        state.slice92 = state.slice97 & ~state.slice92;
        state.slice92 = state.slice142 ^ state.slice92;
        state.slice48 = state.slice121 | state.slice48;
        state.slice48 = state.slice43 ^ state.slice48;
        state.slice48 = state.slice48 & state.slice97;
        state.slice48 = state.slice138 ^ state.slice48;
        state.slice48 = state.slice48 | state.slice83;
        state.slice48 = state.slice92 ^ state.slice48;
        // slice132 absorbs the slice48 result and becomes the selector that mixes with the
        // slice49/slice64 functions formed earlier; slice14 gates many of these terms.
        state.slice132 = state.slice48 ^ state.slice132;
        state.slice48 = state.slice132 & ~state.slice49;
        state.slice48 = state.slice85 ^ state.slice48;
        state.slice48 = state.slice14 & state.slice48;
        // slice92 = slice49 ^ (slice132 & ~slice49) simplifies to slice49 | slice132. Lane check:
        // slice49=0, slice132=1 gives AND-NOT 1 and XOR 1; slice49=1 gives AND-NOT 0 and XOR 1.
        state.slice92 = state.slice132 & ~state.slice49;
        state.slice92 = state.slice49 ^ state.slice92;
        state.slice48 = state.slice92 ^ state.slice48;
        state.slice138 = state.slice132 & state.slice60;
        state.slice138 = state.slice74 ^ state.slice138;
        state.slice90 = state.slice138 ^ state.slice90;
        state.slice43 = state.slice132 & ~state.slice60;
        state.slice142 = state.slice43 & ~state.slice14;
        state.slice142 = state.slice138 ^ state.slice142;
        state.slice43 = state.slice14 | state.slice43;
        state.slice43 = state.slice92 ^ state.slice43;
        // slice92 is rebuilt as slice119 ^ (slice132 & ~slice119), i.e. slice119 | slice132 with
        // slice119 = slice64 | slice49, then ORed with slice14; its previous value was already
        // folded into slice48 and slice43.
        state.slice92 = state.slice132 & ~state.slice119;
        state.slice92 = state.slice119 ^ state.slice92;
        state.slice92 = state.slice92 | state.slice14;
        state.slice138 = state.slice132 & state.slice119;
        state.slice138 = state.slice8 ^ state.slice138;
        state.slice180 = state.slice132 & state.slice49;
        state.slice180 = state.slice74 ^ state.slice180;
        // slice74 changes role once its slice49 ^ slice64 value has been read by slice138 and
        // slice180: slice64 ^ (slice132 & ~slice64) equals slice64 | slice132.
        state.slice74 = state.slice132 & ~state.slice64;
        state.slice74 = state.slice64 ^ state.slice74;
        // slice163 = (slice132 & ~slice64 & ~slice14) ^ (slice64 | slice132). Lane check:
        // slice132=1, slice64=0, slice14=0 gives 1 ^ 1 = 0; with slice14=1 it gives 0 ^ 1 = 1.
        state.slice163 = state.slice132 & ~state.slice64;
        state.slice163 = state.slice163 & ~state.slice14;
        state.slice163 = state.slice74 ^ state.slice163;
        // slice74 is reassigned to slice132 & slice60 after slice163 read the OR value; slice60
        // still holds slice49 & slice64 here.
        state.slice74 = state.slice132 & state.slice60;
        state.slice0 = state.slice132 & state.slice85;
        state.slice0 = state.slice64 ^ state.slice0;
        state.slice125 = state.slice132 & ~state.slice60;
        state.slice125 = state.slice85 ^ state.slice125;
        state.slice187 = state.slice132 & state.slice8;
        state.slice131 = state.slice132 & state.slice64;
        state.slice131 = state.slice8 ^ state.slice131;
        state.slice131 = state.slice131 & ~state.slice14;
        state.slice131 = state.slice180 ^ state.slice131;

        // slice180 is reused once slice131 has read its earlier value; it becomes slice49 ^
        // slice132 ^ slice14. slice126 then XORs slice132 into slice64 & ~slice49 before the
        // slice14 mask.
        state.slice180 = state.slice49 ^ state.slice132;
        state.slice180 = state.slice180 ^ state.slice14;
        state.slice126 = state.slice126 ^ state.slice132;
        state.slice126 = state.slice14 & ~state.slice126;
        state.slice126 = state.slice74 ^ state.slice126;
        state.slice119 = state.slice132 & ~state.slice119;
        state.slice119 = state.slice14 | state.slice119;
        state.slice119 = state.slice0 ^ state.slice119;
        // slice60 is the last of these slices to be rewritten; every step needing slice60 as
        // slice49 & slice64 has already run.
        state.slice60 = state.slice132 & state.slice60;
        state.slice60 = state.slice64 ^ state.slice60;
        state.slice60 = state.slice14 & state.slice60;
        state.slice60 = state.slice74 ^ state.slice60;
        // This is the last read of the incoming slice88, folded with slice121 into slice96 before
        // slice88 is reused as scratch.
        state.slice88 = state.slice88 ^ state.slice121;
        state.slice96 = state.slice88 ^ state.slice96;
        state.slice88 = state.slice121 | state.slice181;
        state.slice88 = state.slice18 ^ state.slice88;
        state.slice141 = state.slice88 ^ state.slice141;
        state.slice141 = state.slice141 & ~state.slice83;
        state.slice88 = state.slice182 & ~state.slice121;
        state.slice88 = state.slice184 ^ state.slice88;
        // slice164 is updated by XOR and slice88 keeps its complement; from here slice164 is read
        // mostly as an OR or AND-NOT operand.
        state.slice164 = state.slice88 ^ state.slice164;
        state.slice88 = ~state.slice164;
        state.slice18 = state.slice87 & state.slice121;
        state.slice18 = state.slice57 ^ state.slice18;
        // slice34 absorbs slice57 ^ (slice87 & slice121); the following steps store functions of
        // slice34 and slice124 for the slice26 steps. slice165 = slice124 & ~slice8 with slice8 =
        // slice34 & slice124 reduces to slice124 & ~slice34, equal to slice0, and slice177 =
        // slice95 & ~slice124 reduces to slice34 & ~slice124, equal to slice18.
        state.slice34 = state.slice18 ^ state.slice34;
        state.slice18 = state.slice34 & ~state.slice124;
        state.slice0 = state.slice124 & ~state.slice34;
        state.slice8 = state.slice34 & state.slice124;
        state.slice165 = state.slice124 & ~state.slice8;
        state.slice123 = state.slice34 ^ state.slice124;
        state.slice17 = state.slice123 & state.slice42;
        state.slice168 = ~state.slice34;
        state.slice95 = state.slice34 | state.slice124;
        state.slice177 = state.slice95 & ~state.slice124;
        state.slice157 = state.slice121 | state.slice157;
        state.slice157 = state.slice114 ^ state.slice157;
        state.slice157 = state.slice157 & state.slice97;
        state.slice182 = state.slice121 & ~state.slice182;
        state.slice182 = state.slice184 ^ state.slice182;
        // slice108 absorbs the slice182 chain; slice182 and slice184 are reused for slice108 &
        // slice122 and slice108 & ~slice93, and that slice184 value is XORed in again near the end
        // of the round.
        state.slice108 = state.slice182 ^ state.slice108;
        state.slice182 = state.slice108 & state.slice122;
        state.slice184 = state.slice108 & ~state.slice93;
        state.slice166 = state.slice121 | state.slice166;
        state.slice166 = state.slice162 ^ state.slice166;
        // slice144 takes slice166, slice141 takes slice144, and slice20 takes slice141; slice141
        // must already hold its ~slice83-masked value from the slice88 steps when this chain reads
        // it.
        state.slice144 = state.slice166 ^ state.slice144;
        state.slice141 = state.slice144 ^ state.slice141;
        state.slice20 = state.slice141 ^ state.slice20;
        state.slice19 = state.slice19 & state.slice121;
        state.slice19 = state.slice181 ^ state.slice19;
        state.slice19 = state.slice97 & ~state.slice19;
        state.slice19 = state.slice183 ^ state.slice19;
        state.slice19 = state.slice19 & ~state.slice83;
        state.slice19 = state.slice96 ^ state.slice19;
        // slice135 absorbs the slice19 chain and slice19 is reused for slice135 & slice24;
        // slice135 and slice24 are two of the main operands in the slice2 steps, and this slice19
        // is read again there.
        state.slice135 = state.slice19 ^ state.slice135;
        state.slice19 = state.slice135 & state.slice24;
        state.slice162 = state.slice162 & ~state.slice121;
        state.slice162 = state.slice70 ^ state.slice162;
        // slice179 becomes slice157 ^ slice179 ^ slice46, the last term still the slice46 formed
        // at the top of the round, since slice46 is reassigned a few steps later. slice157,
        // slice162 and slice70 then keep its OR, AND and complement with slice44.
        state.slice157 = state.slice162 ^ state.slice157;
        state.slice179 = state.slice157 ^ state.slice179;
        state.slice179 = state.slice179 ^ state.slice46;
        state.slice157 = state.slice179 | state.slice44;
        state.slice162 = state.slice179 & state.slice44;
        state.slice70 = ~state.slice179;
        state.slice87 = state.slice121 | state.slice87;
        state.slice87 = state.slice57 ^ state.slice87;
        // slice149 absorbs slice57 ^ (slice121 | slice87), and slice87 is reused for ~slice149.
        state.slice149 = state.slice87 ^ state.slice149;
        state.slice87 = ~state.slice149;
        // A new slice173 is built from slice38, slice99 and slice76; slice46 is overwritten with
        // slice28 ^ (slice38 & ~slice46), where slice28 still holds slice46 & slice164, ending the
        // use of the slice46 formed near the top.
        state.slice173 = state.slice38 & state.slice173;
        state.slice173 = state.slice99 ^ state.slice173;
        state.slice173 = state.slice76 & state.slice173;
        state.slice46 = state.slice38 & ~state.slice46;
        state.slice46 = state.slice28 ^ state.slice46;
        state.slice173 = state.slice46 ^ state.slice173;
        state.slice173 = state.slice30 | state.slice173;
        state.slice33 = state.slice46 ^ state.slice33;
        state.slice173 = state.slice33 ^ state.slice173;
        // Where slice54 is 0 the AND-NOT gives 0, so slice173 becomes slice58, which is then XORed
        // into slice9.
        state.slice173 = state.slice54 & ~state.slice173;
        state.slice173 = state.slice58 ^ state.slice173;
        state.slice9 = state.slice173 ^ state.slice9;
        // slice9 and slice89 are combined with slice115, slice112, slice134 and slice63 in the
        // next steps, with slice173 reused first as slice9 | slice89.
        state.slice173 = state.slice9 | state.slice89;
        state.slice58 = state.slice115 | state.slice173;
        state.slice58 = state.slice9 ^ state.slice58;
        state.slice33 = state.slice173 & state.slice112;
        state.slice173 = state.slice112 & ~state.slice173;
        state.slice173 = state.slice58 ^ state.slice173;
        // slice58 = slice89 & ~slice9 and then slice28 = slice89 & ~slice58, which reduces to
        // slice89 & slice9. Lane check: slice89=1, slice9=1 gives slice58=0, slice28=1; slice89=1,
        // slice9=0 gives slice58=1, slice28=0.
        state.slice58 = state.slice89 & ~state.slice9;
        state.slice28 = state.slice89 & ~state.slice58;
        state.slice133 = state.slice58 ^ state.slice133;
        state.slice133 = state.slice133 & ~state.slice112;
        state.slice133 = state.slice158 ^ state.slice133;
        state.slice118 = state.slice58 ^ state.slice118;
        // First reassignment of slice38, to slice9 & ~slice89; every read of the incoming slice38
        // happens above, so no step that needs that value may move below this point.
        state.slice38 = state.slice9 & ~state.slice89;
        // slice35 absorbs (slice112 & ~slice38) ^ slice118, where slice118 has just absorbed
        // slice89 & ~slice9.
        state.slice76 = state.slice112 & ~state.slice38;
        state.slice76 = state.slice118 ^ state.slice76;
        state.slice35 = state.slice76 ^ state.slice35;
        state.slice153 = state.slice38 ^ state.slice153;
        state.slice153 = state.slice112 & ~state.slice153;
        state.slice153 = state.slice28 ^ state.slice153;
        state.slice153 = state.slice134 & ~state.slice153;
        // slice28 = slice89 | (slice9 & ~slice89), which equals slice89 | slice9; slice76 is then
        // reused for slice9 ^ slice89.
        state.slice28 = state.slice89 | state.slice38;
        state.slice76 = state.slice9 ^ state.slice89;
        state.slice118 = state.slice76 & ~state.slice115;
        state.slice118 = state.slice76 ^ state.slice118;

        // slice118 ends this chain ORed with slice63, so every lane with slice63 set is 1 before
        // it is XORed with slice153 and folded into slice26.
        state.slice118 = state.slice118 & state.slice112;
        state.slice118 = state.slice158 ^ state.slice118;
        state.slice118 = state.slice134 & ~state.slice118;
        state.slice118 = state.slice173 ^ state.slice118;
        state.slice118 = state.slice63 | state.slice118;
        // slice109 absorbs slice9 ^ slice89; (slice109 & ~slice112) ^ slice109 reduces to slice109
        // & slice112, the same value slice158 takes next.
        state.slice109 = state.slice76 ^ state.slice109;
        state.slice173 = state.slice109 & ~state.slice112;
        state.slice173 = state.slice109 ^ state.slice173;
        state.slice158 = state.slice109 & state.slice112;
        state.slice109 = state.slice112 & ~state.slice109;
        state.slice109 = state.slice58 ^ state.slice109;
        // slice58 and slice38 are rebuilt from slice115 and slice76 = slice9 ^ slice89; slice33
        // then XORs slice38 with the slice173 & slice112 product saved earlier, where slice173 was
        // slice9 | slice89.
        state.slice58 = state.slice115 | state.slice76;
        state.slice58 = state.slice38 ^ state.slice58;
        state.slice58 = state.slice112 & ~state.slice58;
        state.slice38 = state.slice76 ^ state.slice115;
        state.slice33 = state.slice38 ^ state.slice33;
        state.slice153 = state.slice33 ^ state.slice153;
        state.slice118 = state.slice153 ^ state.slice118;
        // slice26 absorbs slice118 and drives the following steps on the slice34/slice124
        // functions, with slice42 as the main mask; several products are formed twice because the
        // first copy is folded into another slice before the second is needed.
        state.slice26 = state.slice118 ^ state.slice26;
        // slice118 is reused for slice135 & ~slice26; this value is read again in the slice2 steps
        // for slice101, slice25 and the final slice118 rebuild.
        state.slice118 = state.slice135 & ~state.slice26;
        state.slice33 = state.slice26 & state.slice95;
        state.slice38 = state.slice26 & state.slice18;
        state.slice38 = state.slice177 ^ state.slice38;
        state.slice99 = state.slice26 & state.slice34;
        state.slice99 = state.slice123 ^ state.slice99;
        state.slice99 = state.slice99 & state.slice42;
        // slice57 takes slice26 ^ slice135 only after the slice87 and slice149 steps have read its
        // previous value.
        state.slice57 = state.slice26 ^ state.slice135;
        state.slice96 = state.slice26 & state.slice124;
        state.slice96 = state.slice34 ^ state.slice96;
        state.slice183 = state.slice96 & ~state.slice42;
        state.slice181 = state.slice26 & ~state.slice34;
        state.slice181 = state.slice18 ^ state.slice181;
        state.slice181 = state.slice181 & ~state.slice42;

        state.slice177 = state.slice26 & ~state.slice177;
        state.slice177 = state.slice0 ^ state.slice177;
        state.slice177 = state.slice177 & ~state.slice42;

        state.slice18 = state.slice26 & ~state.slice8;
        state.slice18 = state.slice95 ^ state.slice18;
        state.slice141 = state.slice26 & state.slice124;
        state.slice183 = state.slice141 ^ state.slice183;
        state.slice141 = state.slice26 & ~state.slice165;
        state.slice141 = state.slice123 ^ state.slice141;
        state.slice144 = state.slice42 | state.slice141;
        state.slice166 = state.slice26 & ~state.slice34;
        state.slice166 = state.slice124 ^ state.slice166;
        // slice114 and slice166 both start as slice42 | slice166, so the first must read slice166
        // before the second overwrites it; the copies diverge when different products are XORed
        // into each.
        state.slice114 = state.slice42 | state.slice166;
        state.slice166 = state.slice42 | state.slice166;
        state.slice0 = state.slice26 & state.slice0;
        state.slice0 = state.slice42 | state.slice0;
        state.slice175 = state.slice26 & state.slice135;
        // slice71 = slice135 & ~slice175 with slice175 = slice26 & slice135 reduces to slice135 &
        // ~slice26; slice101 below, (slice26 | slice135) & ~slice135, reduces to slice26 &
        // ~slice135, the same value as slice139. slice147 and slice154 both start as slice105 &
        // slice139.
        state.slice71 = state.slice135 & ~state.slice175;
        state.slice104 = state.slice105 & state.slice175;
        state.slice127 = state.slice26 | state.slice135;
        state.slice101 = state.slice127 & ~state.slice135;
        state.slice139 = state.slice26 & ~state.slice135;
        state.slice147 = state.slice105 & state.slice139;
        state.slice154 = state.slice105 & state.slice139;
        state.slice156 = state.slice26 & ~state.slice165;
        state.slice156 = state.slice95 ^ state.slice156;
        state.slice0 = state.slice156 ^ state.slice0;
        state.slice144 = state.slice156 ^ state.slice144;
        state.slice156 = state.slice26 & ~state.slice95;
        state.slice156 = state.slice95 ^ state.slice156;
        state.slice156 = state.slice42 | state.slice156;
        state.slice156 = state.slice33 ^ state.slice156;
        state.slice33 = state.slice26 & ~state.slice165;
        state.slice72 = state.slice42 | state.slice33;
        state.slice72 = state.slice141 ^ state.slice72;
        state.slice114 = state.slice33 ^ state.slice114;
        state.slice33 = state.slice26 & ~state.slice123;
        state.slice141 = state.slice33 & ~state.slice42;
        state.slice141 = state.slice18 ^ state.slice141;
        state.slice17 = state.slice33 ^ state.slice17;
        state.slice33 = state.slice26 & ~state.slice124;
        state.slice33 = state.slice124 ^ state.slice33;
        state.slice33 = state.slice33 & ~state.slice42;
        state.slice33 = state.slice96 ^ state.slice33;
        state.slice96 = state.slice26 & ~state.slice34;
        state.slice96 = state.slice123 ^ state.slice96;
        state.slice166 = state.slice96 ^ state.slice166;
        // slice42 is overwritten with slice38 ^ (slice96 & ~slice42), the last read of its mask
        // value; slice177 then absorbs the same slice96.
        state.slice42 = state.slice96 & ~state.slice42;
        state.slice42 = state.slice38 ^ state.slice42;
        state.slice177 = state.slice96 ^ state.slice177;
        state.slice95 = state.slice26 & state.slice95;
        state.slice95 = state.slice8 ^ state.slice95;
        state.slice146 = state.slice95 ^ state.slice146;
        // slice95 is reused for slice9 & ~slice115 once its last product has been folded into
        // slice146; slice8 builds a term gated by slice134 and ORed with slice63.
        state.slice95 = state.slice9 & ~state.slice115;
        state.slice8 = state.slice95 & state.slice112;
        state.slice8 = state.slice134 & state.slice8;
        state.slice8 = state.slice173 ^ state.slice8;
        state.slice8 = state.slice63 | state.slice8;
        state.slice173 = state.slice9 & state.slice89;
        state.slice36 = state.slice173 ^ state.slice36;
        state.slice36 = state.slice36 & state.slice112;
        state.slice173 = state.slice9 & ~state.slice115;
        state.slice173 = state.slice76 ^ state.slice173;
        state.slice58 = state.slice173 ^ state.slice58;
        state.slice58 = state.slice134 & ~state.slice58;
        state.slice58 = state.slice109 ^ state.slice58;
        state.slice58 = state.slice63 & state.slice58;
        state.slice58 = state.slice153 ^ state.slice58;
        // slice30 is updated by XOR; it served as a mask for the earliest slices, and its new
        // value is now combined with slice44, slice54, slice179 and the slice22 terms.
        state.slice30 = state.slice58 ^ state.slice30;
        // slice96 = slice30 & ~slice76 with slice76 = slice30 & ~slice44 reduces to slice30 &
        // slice44, equal to slice153; slice173 = slice30 | (slice44 & ~slice30) equals slice30 |
        // slice44 before the ~slice179 mask.
        state.slice58 = state.slice44 ^ state.slice30;
        state.slice153 = state.slice44 & state.slice30;
        state.slice109 = state.slice44 & ~state.slice30;
        state.slice173 = state.slice30 | state.slice109;
        state.slice173 = state.slice173 & ~state.slice179;
        state.slice76 = state.slice30 & ~state.slice44;
        state.slice96 = state.slice30 & ~state.slice76;
        state.slice38 = state.slice96 & ~state.slice179;
        state.slice123 = state.slice179 | state.slice96;
        state.slice18 = state.slice44 | state.slice30;
        state.slice111 = ~state.slice30;
        // slice69 = (slice115 | slice9) ^ slice28 with slice28 still slice89 | slice9; it feeds
        // slice28's next value as well as slice36 and slice158.
        state.slice69 = state.slice115 | state.slice9;
        state.slice69 = state.slice28 ^ state.slice69;
        state.slice28 = state.slice112 | state.slice69;
        state.slice28 = state.slice95 ^ state.slice28;
        state.slice28 = state.slice134 & state.slice28;
        state.slice28 = state.slice133 ^ state.slice28;
        state.slice8 = state.slice28 ^ state.slice8;
        // slice40 absorbs slice8, and slice8 is reused for ~slice40; slice40 masks many of the
        // slice2 terms by OR or AND-NOT.
        state.slice40 = state.slice8 ^ state.slice40;
        state.slice8 = ~state.slice40;
        state.slice36 = state.slice69 ^ state.slice36;
        state.slice36 = state.slice134 & state.slice36;
        state.slice158 = state.slice69 ^ state.slice158;
        state.slice36 = state.slice158 ^ state.slice36;
        state.slice36 = state.slice36 & ~state.slice63;
        state.slice36 = state.slice35 ^ state.slice36;
        // slice12 absorbs slice36, and the following steps store functions of slice12 and slice20
        // for use with slice140. slice28 = (slice12 & ~slice20) | slice20 equals slice12 |
        // slice20.
        state.slice12 = state.slice36 ^ state.slice12;
        state.slice36 = state.slice20 & ~state.slice12;
        state.slice35 = state.slice36 & ~state.slice122;
        state.slice158 = state.slice12 ^ state.slice20;
        state.slice69 = state.slice12 & ~state.slice20;
        state.slice28 = state.slice69 | state.slice20;

        state.slice133 = ~state.slice12;
        state.slice95 = state.slice20 & state.slice12;
        // slice91 = slice46 ^ slice91, with slice46 the rebuilt value and slice91 still the OR
        // with slice76 formed near the start; it flows through slice94 into slice61.
        state.slice91 = state.slice46 ^ state.slice91;
        state.slice94 = state.slice91 ^ state.slice94;
        state.slice94 = state.slice54 & state.slice94;
        state.slice94 = state.slice73 ^ state.slice94;
        // slice61 absorbs slice94 and becomes the selector for the next steps, combined with
        // slice15, slice31 and slice23. Where slice61 is 0, slice61 & ~slice100 is 0 and slice94
        // becomes slice136.
        state.slice61 = state.slice94 ^ state.slice61;
        state.slice94 = state.slice61 & ~state.slice100;
        state.slice94 = state.slice136 ^ state.slice94;
        state.slice73 = state.slice61 & ~state.slice39;
        state.slice73 = state.slice1 ^ state.slice73;
        state.slice73 = state.slice73 & ~state.slice15;
        state.slice73 = state.slice81 ^ state.slice73;
        state.slice91 = state.slice61 & ~state.slice39;
        state.slice91 = state.slice39 ^ state.slice91;
        state.slice91 = state.slice31 | state.slice91;
        state.slice46 = state.slice61 & state.slice136;
        state.slice46 = state.slice39 ^ state.slice46;
        state.slice98 = state.slice61 & state.slice171;
        state.slice98 = state.slice155 ^ state.slice98;
        state.slice113 = state.slice98 ^ state.slice113;
        state.slice98 = state.slice61 & ~state.slice136;
        state.slice98 = state.slice1 ^ state.slice98;
        state.slice68 = state.slice61 & state.slice171;
        state.slice91 = state.slice68 ^ state.slice91;
        state.slice91 = state.slice23 & state.slice91;
        state.slice68 = state.slice61 & ~state.slice186;
        state.slice68 = state.slice15 | state.slice68;
        state.slice68 = state.slice46 ^ state.slice68;
        state.slice46 = state.slice61 & ~state.slice100;
        state.slice46 = state.slice155 ^ state.slice46;
        state.slice13 = state.slice61 & state.slice171;
        state.slice13 = state.slice100 ^ state.slice13;
        state.slice13 = state.slice31 | state.slice13;
        state.slice151 = state.slice61 & ~state.slice151;
        state.slice151 = state.slice130 ^ state.slice151;
        // slice159 absorbs slice130 ^ (slice61 & ~slice151) and pairs with slice86, slice24 and
        // slice44. slice151 = slice86 ^ (slice159 & slice86 & ~slice24); with slice86=1,
        // slice159=1, slice24=0 this gives 1 ^ 1 = 0.
        state.slice159 = state.slice151 ^ state.slice159;
        state.slice151 = state.slice159 & state.slice86;
        state.slice151 = state.slice151 & ~state.slice24;
        state.slice151 = state.slice86 ^ state.slice151;
        state.slice6 = state.slice151 ^ state.slice6;
        state.slice130 = state.slice86 & ~state.slice159;
        state.slice130 = state.slice130 & ~state.slice24;
        state.slice130 = state.slice86 ^ state.slice130;
        state.slice137 = state.slice159 & ~state.slice86;
        state.slice116 = state.slice137 & ~state.slice24;
        state.slice116 = state.slice137 ^ state.slice116;
        state.slice128 = state.slice116 ^ state.slice128;
        state.slice116 = state.slice24 | state.slice137;
        state.slice116 = state.slice86 ^ state.slice116;
        state.slice137 = state.slice24 | state.slice137;
        state.slice79 = state.slice159 | state.slice86;
        state.slice79 = state.slice79 ^ state.slice24;
        state.slice79 = state.slice79 & state.slice44;
        state.slice106 = state.slice159 & ~state.slice24;
        state.slice106 = state.slice86 ^ state.slice106;
        state.slice152 = state.slice44 | state.slice106;
        state.slice152 = state.slice151 ^ state.slice152;
        state.slice151 = state.slice106 & ~state.slice44;
        state.slice151 = state.slice86 ^ state.slice151;
        state.slice79 = state.slice106 ^ state.slice79;
        state.slice106 = ~state.slice159;
        // slice80 = slice159 ^ slice86 is reused for several slices before slice86 is rebuilt from
        // slice116; every read of the incoming slice86 has to precede that rebuild.
        state.slice80 = state.slice159 ^ state.slice86;
        state.slice185 = state.slice80 ^ state.slice185;
        state.slice59 = state.slice44 | state.slice185;
        state.slice59 = state.slice137 ^ state.slice59;
        state.slice185 = state.slice185 & ~state.slice44;
        state.slice137 = state.slice24 | state.slice80;
        state.slice137 = state.slice159 ^ state.slice137;
        state.slice16 = state.slice44 | state.slice137;
        state.slice16 = state.slice86 ^ state.slice16;
        state.slice137 = state.slice44 | state.slice137;
        state.slice137 = state.slice116 ^ state.slice137;
        state.slice116 = state.slice24 | state.slice80;
        state.slice116 = state.slice86 ^ state.slice116;
        state.slice86 = state.slice116 & ~state.slice44;
        state.slice86 = state.slice116 ^ state.slice86;
        state.slice116 = state.slice80 ^ state.slice24;
        state.slice3 = state.slice116 ^ state.slice3;
        state.slice116 = state.slice80 & ~state.slice24;
        state.slice116 = state.slice159 ^ state.slice116;
        state.slice185 = state.slice116 ^ state.slice185;
        state.slice80 = state.slice80 & state.slice44;
        state.slice80 = state.slice66 ^ state.slice80;
        // slice159 is overwritten last here, as slice130 ^ (slice159 & ~slice44), after every step
        // that read its updated value.
        state.slice159 = state.slice159 & ~state.slice44;
        state.slice159 = state.slice130 ^ state.slice159;
        state.slice148 = state.slice61 & ~state.slice148;
        state.slice148 = state.slice172 ^ state.slice148;
        // slice2 absorbs slice148 and drives a long run with slice135, slice24, slice149,
        // slice105, slice10, slice40 and slice34; the incoming slice24 stays readable until it is
        // rebuilt from slice172 and slice148.
        state.slice2 = state.slice148 ^ state.slice2;
        state.slice148 = state.slice105 & state.slice2;
        state.slice148 = state.slice57 ^ state.slice148;
        state.slice172 = state.slice135 & state.slice2;
        state.slice101 = state.slice2 | state.slice101;
        state.slice101 = state.slice118 ^ state.slice101;
        state.slice130 = state.slice2 & ~state.slice24;
        state.slice66 = state.slice130 ^ state.slice135;
        state.slice116 = state.slice135 & state.slice130;
        state.slice116 = state.slice130 ^ state.slice116;
        state.slice116 = state.slice116 & state.slice149;
        state.slice130 = state.slice127 & ~state.slice2;
        state.slice130 = state.slice139 ^ state.slice130;
        // slice75 = slice10 & ~(slice2 | slice71), so any lane with slice10=0 gives 0; slice10=1,
        // slice2=0, slice71=0 gives 1.
        state.slice75 = state.slice2 | state.slice71;
        state.slice75 = state.slice10 & ~state.slice75;
        state.slice175 = state.slice175 ^ state.slice2;
        state.slice104 = state.slice175 ^ state.slice104;
        state.slice104 = state.slice10 & ~state.slice104;
        state.slice104 = state.slice148 ^ state.slice104;
        state.slice148 = state.slice2 | state.slice127;
        state.slice148 = state.slice127 ^ state.slice148;
        state.slice147 = state.slice148 ^ state.slice147;
        state.slice147 = state.slice10 & state.slice147;
        // slice175 = slice2 | slice24, and slice169 = slice175 ^ (slice135 & ~slice175), which
        // equals slice175 | slice135 before the slice149 OR.
        state.slice175 = state.slice2 | state.slice24;
        state.slice169 = state.slice135 & ~state.slice175;
        state.slice169 = state.slice175 ^ state.slice169;
        state.slice169 = state.slice149 | state.slice169;
        state.slice116 = state.slice175 ^ state.slice116;
        state.slice120 = state.slice135 & state.slice175;
        state.slice103 = state.slice149 | state.slice175;
        state.slice25 = state.slice135 & state.slice175;
        state.slice25 = state.slice24 ^ state.slice25;
        state.slice169 = state.slice25 ^ state.slice169;
        state.slice169 = state.slice169 & ~state.slice40;
        state.slice175 = state.slice175 & ~state.slice24;
        state.slice25 = state.slice118 & ~state.slice2;
        state.slice25 = state.slice57 ^ state.slice25;
        state.slice145 = state.slice105 & ~state.slice25;
        state.slice77 = state.slice105 & state.slice25;
        state.slice107 = ~state.slice2;
        state.slice188 = state.slice2 | state.slice127;
        state.slice188 = state.slice71 ^ state.slice188;
        state.slice188 = state.slice105 & state.slice188;
        state.slice188 = state.slice101 ^ state.slice188;
        state.slice101 = state.slice2 | state.slice135;
        state.slice101 = state.slice127 ^ state.slice101;
        state.slice170 = state.slice105 & ~state.slice101;
        // slice62 = slice24 & ~slice2 feeds slice189, slice190 and slice66 before it is narrowed
        // by slice149.
        state.slice62 = state.slice24 & ~state.slice2;
        state.slice189 = state.slice135 & state.slice62;
        state.slice189 = state.slice189 & ~state.slice149;
        state.slice190 = state.slice149 | state.slice62;
        state.slice190 = state.slice66 ^ state.slice190;
        state.slice66 = state.slice135 & state.slice62;
        state.slice62 = state.slice62 & state.slice149;
        state.slice191 = state.slice139 & ~state.slice2;
        state.slice191 = state.slice10 & ~state.slice191;
        // slice192 = slice2 ^ slice24 is kept for several later XORs; slice194 = slice24 ^
        // (slice135 & ~slice192).
        state.slice192 = state.slice2 ^ state.slice24;
        state.slice193 = state.slice192 & ~state.slice149;
        state.slice194 = state.slice135 & ~state.slice192;
        state.slice194 = state.slice24 ^ state.slice194;
        state.slice62 = state.slice194 ^ state.slice62;
        state.slice62 = state.slice40 | state.slice62;
        state.slice62 = state.slice116 ^ state.slice62;
        state.slice66 = state.slice192 ^ state.slice66;
        state.slice193 = state.slice66 ^ state.slice193;
        state.slice193 = state.slice193 & ~state.slice40;
        state.slice66 = state.slice127 & ~state.slice2;
        state.slice66 = state.slice57 ^ state.slice66;
        state.slice66 = state.slice105 & state.slice66;
        state.slice66 = state.slice25 ^ state.slice66;
        state.slice75 = state.slice66 ^ state.slice75;
        state.slice75 = state.slice34 | state.slice75;
        // slice57 is narrowed to slice57 & ~slice2 only after every step that needed the unmasked
        // slice26 ^ slice135.
        state.slice57 = state.slice57 & ~state.slice2;
        state.slice77 = state.slice57 ^ state.slice77;
        state.slice71 = state.slice2 | state.slice71;
        state.slice71 = state.slice135 ^ state.slice71;
        state.slice66 = state.slice71 | state.slice105;
        state.slice66 = state.slice25 ^ state.slice66;
        state.slice191 = state.slice66 ^ state.slice191;
        state.slice75 = state.slice191 ^ state.slice75;
        state.slice45 = state.slice75 ^ state.slice45;
        state.slice145 = state.slice71 ^ state.slice145;
        // slice127 is reused once its slice26 | slice135 value has been read for the last time; it
        // becomes slice135 ^ (slice127 & ~slice2).
        state.slice127 = state.slice127 & ~state.slice2;
        state.slice127 = state.slice135 ^ state.slice127;
        state.slice170 = state.slice127 ^ state.slice170;
        state.slice127 = state.slice127 & ~state.slice105;
        state.slice127 = state.slice101 ^ state.slice127;
        state.slice147 = state.slice127 ^ state.slice147;
        state.slice147 = state.slice34 | state.slice147;
        // slice127 now holds slice2 & slice24, and the next steps mix it with slice135, slice149
        // and slice40 into slice101, slice19, slice120, slice71 and slice189.
        state.slice127 = state.slice2 & state.slice24;
        state.slice101 = state.slice149 | state.slice127;
        state.slice101 = state.slice19 ^ state.slice101;
        state.slice101 = state.slice40 | state.slice101;
        state.slice120 = state.slice127 ^ state.slice120;
        state.slice19 = state.slice135 & state.slice127;
        state.slice71 = state.slice40 | state.slice19;
        state.slice101 = state.slice19 ^ state.slice101;
        state.slice19 = state.slice135 & ~state.slice127;
        state.slice19 = state.slice2 ^ state.slice19;
        state.slice19 = state.slice19 & ~state.slice149;
        state.slice19 = state.slice120 ^ state.slice19;
        state.slice120 = state.slice135 & ~state.slice127;
        state.slice120 = state.slice149 | state.slice120;
        state.slice120 = state.slice192 ^ state.slice120;
        state.slice71 = state.slice120 ^ state.slice71;
        state.slice172 = state.slice127 ^ state.slice172;
        state.slice120 = state.slice135 & ~state.slice127;
        state.slice120 = state.slice24 ^ state.slice120;
        state.slice189 = state.slice120 ^ state.slice189;

        state.slice189 = state.slice189 & ~state.slice40;
        state.slice189 = state.slice190 ^ state.slice189;
        // slice24 & ~slice127 with slice127 = slice2 & slice24 reduces to slice24 & ~slice2; it is
        // masked by slice135, XORed with slice175 (slice2 & ~slice24 at this point) and gated by
        // slice149.
        state.slice127 = state.slice24 & ~state.slice127;
        state.slice127 = state.slice135 & ~state.slice127;
        state.slice127 = state.slice175 ^ state.slice127;
        state.slice127 = state.slice149 & ~state.slice127;
        state.slice175 = state.slice135 & state.slice2;
        state.slice175 = state.slice2 ^ state.slice175;
        state.slice175 = state.slice175 & ~state.slice149;
        state.slice175 = state.slice172 ^ state.slice175;
        state.slice172 = state.slice135 & ~state.slice2;
        state.slice172 = state.slice135 ^ state.slice172;
        // slice24 is rebuilt from slice172 and slice148 only after its last read as an input; the
        // result passes through slice147, which is then XORed with slice39.
        state.slice24 = state.slice172 & ~state.slice105;
        state.slice24 = state.slice148 ^ state.slice24;
        state.slice24 = state.slice10 & ~state.slice24;
        state.slice24 = state.slice188 ^ state.slice24;
        state.slice147 = state.slice24 ^ state.slice147;
        state.slice147 = state.slice147 ^ state.slice39;
        state.slice172 = state.slice105 & state.slice172;
        state.slice172 = state.slice130 ^ state.slice172;
        state.slice172 = state.slice10 & state.slice172;
        state.slice172 = state.slice170 ^ state.slice172;
        state.slice172 = state.slice172 & ~state.slice34;
        state.slice172 = state.slice104 ^ state.slice172;
        // slice56 absorbs slice172 and is complemented, ending as ~(slice172 ^ old slice56):
        // slice172=0, old slice56=1 gives XOR 1 and NOT 0. Several later outputs use the same
        // XOR-then-NOT step.
        state.slice56 = state.slice172 ^ state.slice56;
        state.slice56 = ~state.slice56;
        state.slice118 = state.slice118 & ~state.slice2;
        state.slice118 = state.slice26 ^ state.slice118;
        state.slice154 = state.slice118 ^ state.slice154;
        state.slice154 = state.slice10 & ~state.slice154;
        state.slice154 = state.slice145 ^ state.slice154;
        state.slice145 = state.slice135 & state.slice2;
        state.slice145 = state.slice192 ^ state.slice145;
        state.slice127 = state.slice145 ^ state.slice127;
        state.slice169 = state.slice127 ^ state.slice169;
        state.slice103 = state.slice145 ^ state.slice103;
        state.slice103 = state.slice103 & ~state.slice40;
        state.slice103 = state.slice175 ^ state.slice103;
        state.slice149 = state.slice145 & ~state.slice149;
        state.slice149 = state.slice194 ^ state.slice149;
        state.slice149 = state.slice40 | state.slice149;
        state.slice149 = state.slice19 ^ state.slice149;
        // slice2 is reused as scratch after every read of its updated value; the result folds into
        // slice134.
        state.slice2 = state.slice139 ^ state.slice2;
        state.slice2 = state.slice105 & ~state.slice2;
        state.slice2 = state.slice57 ^ state.slice2;
        state.slice2 = state.slice10 & state.slice2;
        state.slice2 = state.slice77 ^ state.slice2;
        state.slice2 = state.slice34 | state.slice2;
        state.slice2 = state.slice154 ^ state.slice2;
        state.slice134 = state.slice2 ^ state.slice134;
        // slice136, slice81, slice1, slice39 and slice110 are each combined with slice61 by AND or
        // AND-NOT; slice39 collects the slice94 and slice68 terms and reaches slice50 through
        // slice81, which then holds ~slice50.
        state.slice136 = state.slice61 & ~state.slice136;
        state.slice81 = state.slice61 & ~state.slice81;
        state.slice81 = state.slice7 ^ state.slice81;
        state.slice81 = state.slice31 | state.slice81;
        state.slice81 = state.slice98 ^ state.slice81;
        state.slice81 = state.slice23 & ~state.slice81;
        state.slice98 = state.slice61 & ~state.slice7;
        // slice2 serves as scratch again: slice61 ^ (slice98 & ~slice15), with slice98 = slice61 &
        // ~slice7 just above.
        state.slice2 = state.slice98 & ~state.slice15;
        state.slice2 = state.slice61 ^ state.slice2;
        state.slice13 = state.slice2 ^ state.slice13;
        state.slice13 = state.slice23 & ~state.slice13;
        state.slice98 = state.slice15 | state.slice98;
        state.slice1 = state.slice61 & state.slice1;
        state.slice1 = state.slice39 ^ state.slice1;
        state.slice1 = state.slice1 & state.slice15;
        state.slice39 = state.slice61 & ~state.slice155;
        state.slice39 = state.slice7 ^ state.slice39;
        state.slice39 = state.slice15 | state.slice39;
        state.slice39 = state.slice94 ^ state.slice39;
        state.slice39 = state.slice31 | state.slice39;
        state.slice39 = state.slice68 ^ state.slice39;
        state.slice81 = state.slice39 ^ state.slice81;
        state.slice50 = state.slice81 ^ state.slice50;
        state.slice81 = ~state.slice50;
        // slice155 ^ slice61 is XORed into slice98, which here is slice15 | (slice61 & ~slice7).
        state.slice155 = state.slice155 ^ state.slice61;
        state.slice98 = state.slice155 ^ state.slice98;
        state.slice110 = state.slice61 & ~state.slice110;
        state.slice110 = state.slice78 ^ state.slice110;
        // slice22 absorbs slice78 ^ (slice61 & ~slice110) and selects among the slice132-derived
        // slices; the updated slice30 gates each pair before the results reach slice55, slice29,
        // slice112 and slice51.
        state.slice22 = state.slice110 ^ state.slice22;
        state.slice187 = state.slice22 & ~state.slice187;
        state.slice187 = state.slice142 ^ state.slice187;
        state.slice90 = state.slice22 & ~state.slice90;
        state.slice90 = state.slice92 ^ state.slice90;
        state.slice90 = state.slice30 & state.slice90;
        state.slice48 = state.slice22 & state.slice48;
        state.slice48 = state.slice126 ^ state.slice48;
        state.slice90 = state.slice48 ^ state.slice90;
        state.slice55 = state.slice90 ^ state.slice55;
        state.slice55 = ~state.slice55;
        state.slice125 = state.slice22 & state.slice125;
        state.slice125 = state.slice119 ^ state.slice125;
        state.slice85 = state.slice22 & state.slice85;
        state.slice85 = state.slice43 ^ state.slice85;
        state.slice85 = state.slice30 & ~state.slice85;
        state.slice85 = state.slice187 ^ state.slice85;
        state.slice29 = state.slice85 ^ state.slice29;
        state.slice163 = state.slice22 & ~state.slice163;
        state.slice163 = state.slice180 ^ state.slice163;
        state.slice74 = state.slice22 & ~state.slice74;
        state.slice74 = state.slice60 ^ state.slice74;
        state.slice74 = state.slice74 & state.slice30;
        state.slice74 = state.slice163 ^ state.slice74;
        // slice112 absorbs slice74; the slice9 steps read slice112 earlier, so this update must
        // stay after them.
        state.slice112 = state.slice74 ^ state.slice112;
        state.slice138 = state.slice22 & state.slice138;
        state.slice138 = state.slice131 ^ state.slice138;
        state.slice138 = state.slice30 & ~state.slice138;
        state.slice138 = state.slice125 ^ state.slice138;
        state.slice51 = state.slice138 ^ state.slice51;
        state.slice51 = ~state.slice51;
        state.slice102 = state.slice61 & state.slice102;
        state.slice102 = state.slice27 ^ state.slice102;
        // slice4 absorbs slice27 ^ (slice61 & slice102) and selects among the slice26-derived
        // slices; slice50 ORs or AND-NOTs several terms before they reach slice7, slice161,
        // slice47 and slice21.
        state.slice4 = state.slice102 ^ state.slice4;
        state.slice156 = state.slice4 & ~state.slice156;
        state.slice156 = state.slice72 ^ state.slice156;
        state.slice17 = state.slice4 & state.slice17;
        state.slice17 = state.slice42 ^ state.slice17;
        state.slice17 = state.slice50 | state.slice17;
        state.slice114 = state.slice4 & ~state.slice114;
        state.slice114 = state.slice146 ^ state.slice114;
        state.slice114 = state.slice114 & ~state.slice50;
        state.slice144 = state.slice4 & ~state.slice144;
        state.slice144 = state.slice177 ^ state.slice144;
        state.slice17 = state.slice144 ^ state.slice17;
        state.slice7 = state.slice17 ^ state.slice7;
        state.slice7 = ~state.slice7;
        state.slice99 = state.slice4 & ~state.slice99;
        state.slice99 = state.slice33 ^ state.slice99;
        state.slice141 = state.slice4 & state.slice141;
        state.slice141 = state.slice165 ^ state.slice141;
        state.slice141 = state.slice50 | state.slice141;
        state.slice141 = state.slice156 ^ state.slice141;
        state.slice161 = state.slice141 ^ state.slice161;
        state.slice161 = ~state.slice161;
        state.slice181 = state.slice4 & ~state.slice181;
        state.slice181 = state.slice0 ^ state.slice181;
        state.slice114 = state.slice181 ^ state.slice114;
        state.slice47 = state.slice114 ^ state.slice47;
        state.slice183 = state.slice4 & state.slice183;
        state.slice183 = state.slice166 ^ state.slice183;
        state.slice183 = state.slice50 | state.slice183;
        state.slice183 = state.slice99 ^ state.slice183;
        state.slice21 = state.slice183 ^ state.slice21;
        // slice183 becomes slice100 ^ (slice61 & ~slice100), i.e. slice61 | slice100; slice176 and
        // slice1 combine it with slice31, slice73, slice23 and slice113 into slice54.
        state.slice183 = state.slice61 & ~state.slice100;
        state.slice183 = state.slice100 ^ state.slice183;
        state.slice176 = state.slice183 ^ state.slice176;
        state.slice176 = state.slice176 & ~state.slice31;
        state.slice176 = state.slice73 ^ state.slice176;
        state.slice176 = state.slice23 & ~state.slice176;
        state.slice1 = state.slice183 ^ state.slice1;
        state.slice1 = state.slice31 | state.slice1;
        state.slice1 = state.slice113 ^ state.slice1;
        state.slice176 = state.slice1 ^ state.slice176;
        // slice54 absorbs slice176 and joins slice44, slice30, slice179 and slice164 in the last
        // group; slice44 keeps its incoming value until it is overwritten further down.
        state.slice54 = state.slice176 ^ state.slice54;
        state.slice176 = state.slice44 ^ state.slice54;
        state.slice1 = state.slice54 | state.slice18;
        state.slice1 = state.slice58 ^ state.slice1;
        state.slice1 = state.slice179 | state.slice1;
        state.slice113 = state.slice54 | state.slice30;
        state.slice113 = state.slice58 ^ state.slice113;
        state.slice38 = state.slice113 ^ state.slice38;
        state.slice113 = state.slice76 & ~state.slice54;
        state.slice173 = state.slice113 ^ state.slice173;
        state.slice173 = state.slice164 | state.slice173;
        state.slice73 = state.slice54 | state.slice76;
        state.slice73 = state.slice30 ^ state.slice73;
        state.slice100 = state.slice58 & ~state.slice54;
        state.slice18 = state.slice54 | state.slice18;
        state.slice18 = state.slice44 ^ state.slice18;
        state.slice99 = state.slice179 | state.slice18;
        state.slice157 = state.slice18 ^ state.slice157;
        state.slice157 = state.slice164 | state.slice157;
        // slice50 = slice164 | (slice153 & ~slice54 & ~slice179) with slice153 = slice44 &
        // slice30; with slice164=0 a lane is 1 only when slice44 and slice30 are 1 and slice54 and
        // slice179 are 0.
        state.slice50 = state.slice153 & ~state.slice54;
        state.slice50 = state.slice50 & ~state.slice179;
        state.slice50 = state.slice164 | state.slice50;
        state.slice166 = state.slice54 | state.slice30;
        state.slice166 = state.slice96 ^ state.slice166;
        state.slice96 = state.slice76 & ~state.slice54;
        state.slice96 = state.slice76 ^ state.slice96;
        state.slice96 = state.slice179 | state.slice96;
        state.slice114 = state.slice30 & ~state.slice54;
        state.slice96 = state.slice114 ^ state.slice96;
        state.slice114 = state.slice54 | state.slice30;
        state.slice114 = state.slice30 ^ state.slice114;
        state.slice114 = state.slice114 & ~state.slice179;
        state.slice114 = state.slice100 ^ state.slice114;
        state.slice100 = state.slice109 & ~state.slice54;
        state.slice100 = state.slice109 ^ state.slice100;
        state.slice181 = state.slice179 | state.slice100;
        state.slice181 = state.slice176 ^ state.slice181;
        state.slice176 = state.slice44 & ~state.slice54;
        state.slice176 = state.slice30 ^ state.slice176;
        state.slice1 = state.slice176 ^ state.slice1;
        state.slice50 = state.slice1 ^ state.slice50;
        state.slice176 = state.slice179 & state.slice176;
        state.slice176 = state.slice113 ^ state.slice176;
        state.slice157 = state.slice176 ^ state.slice157;
        // slice49 picks per lane: where it is 1 these terms collapse to 0 (AND-NOT) or 1 (OR)
        // before being XORed into slice157, slice9, slice121 and slice129.
        state.slice157 = state.slice157 & ~state.slice49;
        // slice44 is reused only after every read of its incoming value; it ends as ~slice54.
        state.slice44 = state.slice54 | state.slice44;
        state.slice44 = state.slice76 ^ state.slice44;
        state.slice99 = state.slice44 ^ state.slice99;
        state.slice44 = state.slice54 | state.slice76;
        state.slice44 = state.slice44 & ~state.slice179;
        state.slice44 = state.slice18 ^ state.slice44;
        state.slice44 = state.slice164 | state.slice44;
        state.slice44 = state.slice114 ^ state.slice44;
        state.slice157 = state.slice44 ^ state.slice157;
        state.slice157 = state.slice157 ^ state.slice61;
        state.slice157 = ~state.slice157;
        state.slice44 = ~state.slice54;
        state.slice114 = state.slice76 & ~state.slice54;
        state.slice114 = state.slice153 ^ state.slice114;
        state.slice153 = state.slice179 | state.slice114;
        state.slice153 = state.slice100 ^ state.slice153;
        state.slice153 = state.slice153 & ~state.slice164;
        state.slice153 = state.slice38 ^ state.slice153;
        state.slice114 = state.slice114 & ~state.slice179;
        state.slice114 = state.slice166 ^ state.slice114;
        state.slice114 = state.slice114 & ~state.slice164;
        state.slice114 = state.slice181 ^ state.slice114;
        state.slice181 = state.slice109 & ~state.slice54;
        state.slice181 = state.slice58 ^ state.slice181;
        state.slice162 = state.slice181 ^ state.slice162;
        state.slice162 = state.slice164 | state.slice162;
        state.slice162 = state.slice96 ^ state.slice162;
        state.slice162 = state.slice49 | state.slice162;
        state.slice162 = state.slice153 ^ state.slice162;
        // slice9, slice121 and slice129 each receive a second XOR update here, so their final
        // values depend on both early and late steps; slice129 is then complemented.
        state.slice9 = state.slice162 ^ state.slice9;
        state.slice179 = state.slice181 & ~state.slice179;
        state.slice179 = state.slice73 ^ state.slice179;
        state.slice173 = state.slice179 ^ state.slice173;
        state.slice173 = state.slice173 & ~state.slice49;
        state.slice173 = state.slice114 ^ state.slice173;
        state.slice121 = state.slice173 ^ state.slice121;
        state.slice76 = state.slice54 | state.slice76;
        state.slice76 = state.slice109 ^ state.slice76;
        state.slice123 = state.slice76 ^ state.slice123;
        state.slice123 = state.slice123 & ~state.slice164;
        state.slice123 = state.slice99 ^ state.slice123;
        state.slice123 = state.slice49 | state.slice123;
        state.slice123 = state.slice50 ^ state.slice123;
        state.slice129 = state.slice123 ^ state.slice129;
        state.slice129 = ~state.slice129;
        state.slice183 = state.slice15 | state.slice183;
        state.slice183 = state.slice183 & ~state.slice31;

        state.slice183 = state.slice98 ^ state.slice183;
        state.slice13 = state.slice183 ^ state.slice13;
        // slice32 absorbs slice13 and masks the slice159/slice86 functions built earlier; slice164
        // gates several results before they reach slice83, slice137, slice41, slice67, slice84 and
        // slice101.
        state.slice32 = state.slice13 ^ state.slice32;
        state.slice193 = state.slice32 | state.slice193;
        state.slice193 = state.slice149 ^ state.slice193;
        state.slice37 = state.slice193 ^ state.slice37;
        state.slice137 = state.slice32 & ~state.slice137;
        state.slice137 = state.slice6 ^ state.slice137;
        state.slice137 = state.slice164 & ~state.slice137;
        state.slice152 = state.slice32 & state.slice152;
        state.slice152 = state.slice79 ^ state.slice152;
        state.slice152 = state.slice152 & ~state.slice164;
        state.slice159 = state.slice32 & state.slice159;
        state.slice159 = state.slice164 | state.slice159;
        state.slice103 = state.slice103 | state.slice32;
        state.slice103 = state.slice169 ^ state.slice103;
        state.slice89 = state.slice103 ^ state.slice89;
        state.slice86 = state.slice32 & ~state.slice86;
        state.slice86 = state.slice3 ^ state.slice86;
        state.slice152 = state.slice86 ^ state.slice152;
        state.slice83 = state.slice152 ^ state.slice83;
        state.slice83 = ~state.slice83;
        state.slice137 = state.slice86 ^ state.slice137;
        state.slice137 = state.slice137 ^ state.slice31;
        state.slice137 = ~state.slice137;
        state.slice59 = state.slice32 & state.slice59;
        state.slice59 = state.slice185 ^ state.slice59;
        state.slice159 = state.slice59 ^ state.slice159;
        state.slice41 = state.slice159 ^ state.slice41;
        state.slice62 = state.slice62 & ~state.slice32;
        state.slice62 = state.slice189 ^ state.slice62;
        state.slice67 = state.slice62 ^ state.slice67;
        state.slice16 = state.slice32 & ~state.slice16;
        state.slice16 = state.slice128 ^ state.slice16;
        // slice16 & ~slice164 is the last read of slice164 as a mask; slice151 is then XORed in
        // and the result goes to slice84.
        state.slice164 = state.slice16 & ~state.slice164;
        state.slice151 = state.slice32 & ~state.slice151;

        state.slice151 = state.slice80 ^ state.slice151;
        state.slice164 = state.slice151 ^ state.slice164;
        state.slice84 = state.slice164 ^ state.slice84;
        state.slice101 = state.slice101 & ~state.slice32;
        state.slice101 = state.slice71 ^ state.slice101;
        state.slice101 = state.slice101 ^ state.slice15;
        state.slice101 = ~state.slice101;
        // slice171 and slice186 are combined with slice61 for the last time; slice31 takes a new
        // value only in its final read as a mask.
        state.slice171 = state.slice61 & state.slice171;
        state.slice171 = state.slice186 ^ state.slice171;
        state.slice186 = state.slice171 & ~state.slice15;
        state.slice186 = state.slice136 ^ state.slice186;
        state.slice31 = state.slice186 & ~state.slice31;
        state.slice171 = state.slice15 | state.slice171;
        state.slice171 = state.slice46 ^ state.slice171;
        state.slice31 = state.slice171 ^ state.slice31;
        state.slice91 = state.slice31 ^ state.slice91;
        // slice140 absorbs slice91 and becomes the last selector, combined with slice108, slice93,
        // slice122, slice20, slice12 and slice4; the results reach slice11 and slice97.
        state.slice140 = state.slice91 ^ state.slice140;
        state.slice91 = state.slice108 & ~state.slice140;
        state.slice95 = state.slice95 & ~state.slice140;
        state.slice95 = state.slice20 ^ state.slice95;
        state.slice95 = state.slice95 & state.slice122;
        state.slice31 = state.slice93 & state.slice140;
        state.slice171 = state.slice31 & ~state.slice122;
        state.slice171 = state.slice108 & state.slice171;
        state.slice171 = state.slice132 & ~state.slice171;
        state.slice46 = state.slice28 & ~state.slice140;
        state.slice46 = state.slice20 ^ state.slice46;
        // slice15 holds slice122 | slice140 only until slice186 reads it, then is widened by
        // slice108; slice158 gets that same OR at the very end.
        state.slice15 = state.slice122 | state.slice140;
        state.slice186 = state.slice15 & ~state.slice108;
        state.slice15 = state.slice15 | state.slice108;

        state.slice136 = state.slice20 & ~state.slice140;
        state.slice136 = state.slice69 ^ state.slice136;
        state.slice136 = state.slice122 & ~state.slice136;
        // slice61 is reused as scratch only after its last read as a selector: slice4 & ~(slice158
        // ^ (slice122 | (slice20 ^ (slice12 & ~slice140)))).
        state.slice61 = state.slice12 & ~state.slice140;
        state.slice61 = state.slice20 ^ state.slice61;
        state.slice61 = state.slice122 | state.slice61;
        state.slice61 = state.slice158 ^ state.slice61;
        state.slice61 = state.slice4 & ~state.slice61;
        state.slice71 = state.slice140 | state.slice20;
        state.slice71 = state.slice158 ^ state.slice71;
        state.slice164 = state.slice71 & ~state.slice122;
        state.slice164 = state.slice46 ^ state.slice164;
        state.slice95 = state.slice71 ^ state.slice95;
        state.slice61 = state.slice95 ^ state.slice61;
        state.slice95 = state.slice93 & ~state.slice140;
        state.slice71 = state.slice95 & ~state.slice122;
        state.slice71 = state.slice31 ^ state.slice71;
        state.slice91 = state.slice71 ^ state.slice91;
        state.slice71 = state.slice108 & state.slice95;
        state.slice46 = state.slice95 & ~state.slice122;
        state.slice184 = state.slice46 ^ state.slice184;
        state.slice184 = state.slice132 & state.slice184;
        state.slice184 = state.slice186 ^ state.slice184;
        state.slice184 = state.slice184 & ~state.slice64;
        // slice95 = (slice93 & ~slice140) ^ slice122 ^ slice108, after its masked copies were used
        // for slice71, slice46 and slice184.
        state.slice95 = state.slice95 ^ state.slice122;
        state.slice95 = state.slice95 ^ state.slice108;
        state.slice186 = state.slice140 | state.slice158;
        state.slice186 = state.slice20 ^ state.slice186;
        state.slice46 = state.slice140 | state.slice20;
        state.slice46 = state.slice36 ^ state.slice46;
        state.slice46 = state.slice46 & ~state.slice122;
        state.slice151 = state.slice140 | state.slice12;
        state.slice151 = state.slice20 ^ state.slice151;
        state.slice151 = state.slice122 & ~state.slice151;

        state.slice151 = state.slice158 ^ state.slice151;
        state.slice151 = state.slice4 & state.slice151;
        state.slice80 = state.slice140 & ~state.slice122;
        state.slice80 = state.slice31 ^ state.slice80;
        // slice36 = slice186 ^ (slice122 | (slice36 & ~slice140)); where slice122 is 1 the inner
        // term is 1 and the result is ~slice186.
        state.slice36 = state.slice36 & ~state.slice140;
        state.slice36 = state.slice122 | state.slice36;
        state.slice36 = state.slice186 ^ state.slice36;
        state.slice151 = state.slice36 ^ state.slice151;
        state.slice158 = state.slice140 | state.slice158;
        state.slice158 = state.slice12 ^ state.slice158;
        state.slice46 = state.slice158 ^ state.slice46;
        state.slice46 = state.slice4 & state.slice46;
        state.slice46 = state.slice164 ^ state.slice46;
        // The same slice46 meets slice124 by AND and by OR: slice11 absorbs the AND version XORed
        // with slice61, slice97 the OR version. With slice124=0, slice11 absorbs slice61 and
        // slice97 absorbs slice61 ^ slice46.
        state.slice164 = state.slice46 & state.slice124;
        state.slice164 = state.slice61 ^ state.slice164;
        state.slice11 = state.slice164 ^ state.slice11;
        state.slice46 = state.slice124 | state.slice46;
        state.slice46 = state.slice61 ^ state.slice46;
        state.slice97 = state.slice46 ^ state.slice97;
        state.slice136 = state.slice158 ^ state.slice136;
        state.slice136 = state.slice4 & ~state.slice136;
        // slice158 and slice46 take their final values here and are not read again in this method,
        // so they stay in the state for code outside it.
        state.slice158 = state.slice122 | state.slice140;
        state.slice46 = ~state.slice140;
    }

}
