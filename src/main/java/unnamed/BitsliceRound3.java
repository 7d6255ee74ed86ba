/*
 * Evaluates one fixed, branch-free boolean circuit over the numbered word fields of a shared
 * CipherState, using only AND, OR, XOR and NOT, so each bit position of the words is computed
 * independently of the others. The constructor keeps a reference to the state, and transform reads
 * and rewrites its fields in place in a single straight pass. Most fields serve first as inputs
 * and, once their value has been consumed, as scratch registers; selected results are folded back
 * by XOR into fields that later steps read. Because every assignment overwrites shared state, the
 * statement order is the algorithm: moving, merging or dropping a line changes which version of a
 * field the following lines see.
 */
package unnamed;

/**Bitsliced boolean transform over the words of a {@link CipherState}.*/
final class BitsliceRound3 implements BlockTransform {
  /**
   * Shared, mutable state: transform reads every operand from it and writes every result back to
   * it. Only the constructor assigns this field, so an instance works on one CipherState for its
   * whole lifetime.
   */
  private CipherState state;
  
  /**Create a new instance using the given state.*/
  BitsliceRound3(CipherState state){
    // The reference is stored as given, without copying, so the writes made by transform are
    // visible to any other code holding the same CipherState, and the state's fields must already
    // hold their inputs before transform runs. A null argument is accepted here but makes
    // transform throw a NullPointerException at its first field access.
    this.state = state;
  }
  
  /**
   * Runs the whole circuit once per call. There are no loops, branches or data-dependent indexes,
   * so the same sequence of field reads and writes happens on every call whatever the values are.
   * Each call starts from whatever the state currently holds, so a second call continues from the
   * values the first one left rather than repeating it.
   */
  @Override
  public final void transform(byte[] first, byte[] second) {
          // Bit-level example of the AND-NOT form used throughout: with slice34 = 0b1100 and
          // slice67 = 0b1010, ~slice34 keeps the lanes where slice34 is 0, so the result is
          // 0b0010. Every statement is one such lane-wise operation, so a four-bit trace like this
          // holds for each bit position on its own.
          state.slice67 = ~state.slice34 & state.slice67;
          state.slice67 = state.slice139 ^ state.slice67;
          state.slice67 = state.slice105 | state.slice67;
          state.slice67 = state.slice69 ^ state.slice67;
          // The four preceding steps build one term in slice67 that is folded into slice64 by XOR,
          // and the updated slice64 is then folded into slice45; slice45 changes in exactly the
          // lanes where the new slice64 is 1, and every later read of slice45 sees this value.
          state.slice64 = state.slice67 ^ state.slice64;
          state.slice45 = state.slice64 ^ state.slice45;
          // slice2, slice94, slice152 and slice34 are read here with the values the state held on
          // entry; slice34 and slice2 are only updated much further down, after which the later
          // reads see the new values. The chain mirrors the one above: a term built in slice114
          // goes into slice96, is masked by slice10, combined with slice141 and folded into
          // slice43.
          state.slice114 = state.slice2 | state.slice114;
          state.slice114 = state.slice94 ^ state.slice114;
          state.slice114 = state.slice114 | state.slice34;
          state.slice114 = state.slice152 ^ state.slice114;
          state.slice96 = state.slice114 ^ state.slice96;
          // slice10 also still has its entry value here. The AND keeps only lanes where slice10 is
          // 1, e.g. slice10 = 0b0110 and slice96 = 0b0011 give 0b0010.
          state.slice96 = state.slice10 & state.slice96;
          state.slice96 = state.slice141 ^ state.slice96;
          state.slice43 = state.slice96 ^ state.slice43;
          // slice116 and slice78 are combined and the result folded into slice30, which is the
          // main selector of the long stretch that follows, so this update has to come before all
          // of those reads. After it, this slice78 value survives only inside slice30, and slice78
          // is reused as a scratch register from the next assignment on.
          state.slice78 = state.slice116 ^ state.slice78;
          state.slice30 = state.slice78 ^ state.slice30;
          // From here slice30, slice0, slice62 and slice54 drive a block of AND, AND-NOT and XOR
          // terms, with slice38 and later slice46 acting as lane masks. Example for this step and
          // the next: slice30 = 0b1010 and slice0 = 0b0110 give slice78 = 0b0010; with slice62 =
          // 0b1111, slice62 & ~slice78 is 0b1101.
          state.slice78 = state.slice30 & state.slice0;
          state.slice116 = state.slice62 & ~state.slice78;
          // The same product slice62 & slice78 goes into two fields because each copy is then
          // changed differently: slice96 later takes an XOR with slice18, while slice141 is
          // narrowed at once to the lanes where slice54 is 1 and the product is 0.
          state.slice96 = state.slice62 & state.slice78;
          state.slice141 = state.slice62 & state.slice78;
          state.slice141 = state.slice54 & ~state.slice141;
          state.slice114 = state.slice54 & state.slice78;
          state.slice152 = state.slice0 & ~state.slice78;
          // slice62 & ~slice152 is evaluated four times, into slice94, slice64, slice67 and
          // finally slice152 itself. slice152 has to be overwritten last, since the first three
          // copies read its previous value. The copies then diverge: slice64 takes an XOR with
          // slice30, slice67 an XOR with slice78 and an OR with slice54, while slice94 and
          // slice152 are picked up again further down.
          state.slice94 = state.slice62 & ~state.slice152;
          state.slice64 = state.slice62 & ~state.slice152;
          state.slice64 = state.slice30 ^ state.slice64;
          state.slice67 = state.slice62 & ~state.slice152;
          state.slice67 = state.slice78 ^ state.slice67;
          state.slice67 = state.slice67 | state.slice54;
          state.slice152 = state.slice62 & ~state.slice152;
          // slice160, slice163, slice108, slice59 and the mask slice6 are read with their entry
          // values here. slice139 keeps only the lanes where slice6 is 0 before it is XORed with
          // the first slice69 term, and only after that is slice69 recomputed as a new scratch
          // term.
          state.slice69 = state.slice30 | state.slice160;
          state.slice69 = state.slice163 ^ state.slice69;
          state.slice69 = state.slice69 ^ state.slice38;
          state.slice139 = state.slice108 & ~state.slice30;
          state.slice139 = state.slice139 & state.slice38;
          state.slice139 = state.slice163 ^ state.slice139;
          state.slice139 = ~state.slice6 & state.slice139;
          state.slice139 = state.slice69 ^ state.slice139;
          state.slice69 = ~state.slice30 & state.slice160;
          state.slice69 = state.slice59 ^ state.slice69;
          state.slice69 = state.slice69 & state.slice38;
          // slice97 = slice30 | slice0 feeds several terms before it is replaced by slice116 ^
          // slice54, and every read of slice97 in between depends on the OR value. For example
          // slice30 = 0b1010 and slice0 = 0b0110 give 0b1110, and slice62 & ~slice97 then keeps
          // only lanes where slice62 is 1 and slice97 is 0.
          state.slice97 = state.slice30 | state.slice0;
          state.slice87 = state.slice62 & ~state.slice97;
          state.slice87 = state.slice97 ^ state.slice87;
          state.slice87 = state.slice54 & ~state.slice87;
          state.slice111 = state.slice62 & state.slice97;
          state.slice111 = state.slice30 ^ state.slice111;
          // slice114 is widened by OR with slice38 after this XOR and then left untouched until it
          // is combined with slice87 further down.
          state.slice114 = state.slice111 ^ state.slice114;
          state.slice114 = state.slice38 | state.slice114;
          state.slice111 = state.slice54 & state.slice111;
          state.slice162 = state.slice97 | state.slice54;
          state.slice116 = state.slice97 ^ state.slice116;
          state.slice97 = state.slice116 ^ state.slice54;
          // slice18 = slice30 & ~slice0 holds the lanes where slice30 is 1 and slice0 is 0 (0b1010
          // and 0b0110 give 0b1000). It is used as a building block several times and at the end
          // of this group is narrowed by slice62 and XORed with slice97, which by then holds
          // slice30 ^ slice0.
          state.slice18 = ~state.slice0 & state.slice30;
          state.slice152 = state.slice18 ^ state.slice152;
          state.slice152 = ~state.slice54 & state.slice152;
          // slice153 still holds its entry value here and at its next read; it is only rewritten
          // in the slice9 group below.
          state.slice152 = state.slice153 ^ state.slice152;
          state.slice130 = state.slice18 ^ state.slice62;
          state.slice111 = state.slice130 ^ state.slice111;
          state.slice130 = ~state.slice54 & state.slice18;
          state.slice130 = state.slice116 ^ state.slice130;
          // slice38 appears both as an OR and as an AND-NOT mask in this block: slice38 | x forces
          // the lanes where slice38 is 1 to 1, while ~slice38 & x clears them, so the two forms
          // treat complementary lanes of the same mask.
          state.slice130 = state.slice38 | state.slice130;
          state.slice96 = state.slice18 ^ state.slice96;
          state.slice116 = state.slice62 & state.slice18;
          state.slice116 = state.slice78 ^ state.slice116;
          state.slice116 = state.slice54 & ~state.slice116;
          state.slice116 = state.slice96 ^ state.slice116;
          state.slice116 = ~state.slice38 & state.slice116;
          state.slice116 = state.slice97 ^ state.slice116;
          state.slice18 = state.slice62 & state.slice18;
          state.slice97 = state.slice30 ^ state.slice0;
          state.slice18 = state.slice97 ^ state.slice18;
          state.slice67 = state.slice18 ^ state.slice67;
          state.slice67 = ~state.slice38 & state.slice67;
          state.slice96 = state.slice62 & state.slice97;
          state.slice96 = state.slice78 ^ state.slice96;
          state.slice99 = state.slice62 & ~state.slice97;
          state.slice99 = state.slice78 ^ state.slice99;
          // slice78 is reused for a chain on slice60, slice30, slice38, slice6 and slice14. The
          // two XORs with slice30 around the ~slice6 mask mean that where slice6 is 1 the value
          // returns to slice30, and where slice6 is 0 it becomes slice60 & slice30 & slice38; the
          // last step sets a lane only where slice14 is 1 and that value is 0.
          state.slice78 = state.slice60 & ~state.slice30;
          state.slice78 = state.slice60 ^ state.slice78;
          state.slice78 = state.slice78 & state.slice38;
          state.slice78 = state.slice30 ^ state.slice78;
          state.slice78 = ~state.slice6 & state.slice78;
          state.slice78 = state.slice30 ^ state.slice78;
          state.slice78 = state.slice14 & ~state.slice78;
          // slice147 = slice0 & ~slice30 is the mirror of slice18 (lanes where slice0 is 1 and
          // slice30 is 0). slice62 & slice147 is evaluated into slice144 and twice into slice99
          // because each copy is modified differently before the results meet in slice141,
          // slice130 and slice66.
          state.slice147 = state.slice0 & ~state.slice30;
          state.slice144 = state.slice62 & state.slice147;
          state.slice66 = state.slice54 & ~state.slice144;
          state.slice66 = state.slice64 ^ state.slice66;
          state.slice66 = state.slice38 | state.slice66;
          state.slice66 = state.slice111 ^ state.slice66;
          state.slice144 = state.slice54 & state.slice144;
          state.slice144 = state.slice99 ^ state.slice144;
          state.slice99 = state.slice62 & state.slice147;
          state.slice99 = state.slice97 ^ state.slice99;
          state.slice141 = state.slice99 ^ state.slice141;
          state.slice141 = state.slice38 | state.slice141;
          state.slice99 = state.slice62 & state.slice147;
          state.slice99 = state.slice147 ^ state.slice99;
          state.slice99 = state.slice54 & state.slice99;
          state.slice99 = state.slice18 ^ state.slice99;
          state.slice130 = state.slice99 ^ state.slice130;
          // slice46 decides which lanes of the accumulated slice130 term survive before slice66's
          // chain is XORed in; the combined value is then folded into slice121, which the next
          // steps and several later groups use as a selector.
          state.slice130 = state.slice46 & state.slice130;
          state.slice130 = state.slice66 ^ state.slice130;
          state.slice121 = state.slice130 ^ state.slice121;
          // The fresh slice121 is folded at once into three fields: an OR into slice161, a clear
          // of its lanes in slice76, and an OR with the entry value of slice157 into slice130. All
          // three are taken up again in the slice51 group.
          state.slice161 = state.slice121 | state.slice161;
          state.slice76 = ~state.slice121 & state.slice76;
          state.slice130 = state.slice121 | state.slice157;
          state.slice66 = state.slice54 & state.slice147;
          state.slice66 = state.slice153 ^ state.slice66;
          state.slice66 = ~state.slice38 & state.slice66;
          state.slice66 = state.slice144 ^ state.slice66;
          // Here slice66 keeps the lanes where slice46 is 0, the opposite selection from the
          // slice46 gate applied to slice130 a few steps up, and the result is folded into slice9.
          state.slice66 = state.slice46 & ~state.slice66;
          state.slice66 = state.slice116 ^ state.slice66;
          state.slice9 = state.slice66 ^ state.slice9;
          // slice9 and slice134 now select lanes, with slice115 and slice89 as masks. slice9 &
          // slice134 masked by ~slice115 is written into two fields because each copy later takes
          // a different XOR, one with slice74 and one with slice151.
          state.slice66 = state.slice9 & state.slice134;
          state.slice116 = ~state.slice115 & state.slice66;
          state.slice144 = ~state.slice115 & state.slice66;
          state.slice137 = state.slice66 ^ state.slice137;
          // slice66 is reassigned to slice9 & ~slice134. Trace of the building blocks of this
          // group: slice9 = 0b1100 and slice134 = 0b1010 give slice9 & slice134 = 0b1000, slice9 &
          // ~slice134 = 0b0100, slice134 ^ slice9 = 0b0110 and slice134 | slice9 = 0b1110.
          state.slice66 = ~state.slice134 & state.slice9;
          state.slice153 = ~state.slice115 & state.slice66;
          state.slice153 = state.slice66 ^ state.slice153;
          state.slice99 = state.slice66 ^ state.slice115;
          // slice99 splits slice89 into two complementary parts: slice18 takes the lanes of
          // slice89 where slice99 is 0 and slice97 those where it is 1, e.g. slice89 = 0b1111 and
          // slice99 = 0b0101 give 0b1010 and 0b0101.
          state.slice18 = ~state.slice99 & state.slice89;
          state.slice97 = state.slice89 & state.slice99;
          state.slice97 = state.slice137 ^ state.slice97;
          state.slice66 = state.slice66 & state.slice89;
          state.slice66 = state.slice153 ^ state.slice66;
          state.slice153 = state.slice134 ^ state.slice9;
          state.slice137 = ~state.slice89 & state.slice153;
          // slice151 enters with its entry value and is XORed with slice153 = slice134 ^ slice9;
          // the result feeds two complementary masks of slice89 and is read once more through
          // slice116 before slice151 is reassigned as scratch.
          state.slice151 = state.slice153 ^ state.slice151;
          state.slice111 = state.slice89 & state.slice151;
          state.slice64 = ~state.slice151 & state.slice89;
          state.slice64 = state.slice9 ^ state.slice64;
          state.slice74 = state.slice134 | state.slice9;
          state.slice124 = ~state.slice9 & state.slice74;
          state.slice143 = state.slice89 | state.slice124;
          state.slice143 = state.slice99 ^ state.slice143;
          // slice164 and, a few steps later, slice86 are read with their entry values; both are
          // combined here with slice9-derived terms and finished later with slice96 and slice63.
          state.slice164 = state.slice124 ^ state.slice164;
          state.slice124 = state.slice164 & state.slice89;
          state.slice124 = state.slice9 ^ state.slice124;
          state.slice164 = state.slice164 & state.slice89;
          state.slice116 = state.slice74 ^ state.slice116;
          state.slice164 = state.slice116 ^ state.slice164;
          state.slice86 = state.slice74 ^ state.slice86;
          state.slice86 = ~state.slice89 & state.slice86;
          state.slice116 = ~state.slice115 & state.slice9;
          state.slice116 = state.slice134 ^ state.slice116;
          state.slice116 = ~state.slice89 & state.slice116;
          state.slice116 = state.slice151 ^ state.slice116;
          state.slice151 = ~state.slice9 & state.slice134;
          state.slice144 = state.slice151 ^ state.slice144;
          state.slice18 = state.slice144 ^ state.slice18;
          state.slice144 = ~state.slice115 & state.slice151;
          state.slice144 = state.slice74 ^ state.slice144;
          state.slice111 = state.slice144 ^ state.slice111;
          state.slice137 = state.slice144 ^ state.slice137;
          state.slice151 = ~state.slice115 & state.slice151;
          state.slice151 = state.slice9 ^ state.slice151;
          // slice158 is also read with its entry value; the folded result is widened by slice96
          // below and finished with slice63 before going into slice40.
          state.slice158 = state.slice151 ^ state.slice158;
          state.slice151 = state.slice9 ^ state.slice115;
          state.slice151 = state.slice89 | state.slice151;
          state.slice151 = state.slice153 ^ state.slice151;
          // slice94 resumes here: XOR with slice147, masked by slice54, XOR with slice96 and
          // folded into slice67. slice96 at this point is the term from the slice30 and slice0
          // group, not the value rebuilt a few steps below, so this step must stay ahead of that
          // rebuild.
          state.slice94 = state.slice147 ^ state.slice94;
          state.slice94 = state.slice54 & state.slice94;
          state.slice94 = state.slice96 ^ state.slice94;
          state.slice67 = state.slice94 ^ state.slice67;
          state.slice94 = state.slice126 ^ state.slice30;
          state.slice94 = ~state.slice38 & state.slice94;
          state.slice94 = state.slice126 ^ state.slice94;
          state.slice94 = state.slice6 | state.slice94;
          state.slice126 = state.slice60 & ~state.slice30;
          state.slice65 = state.slice126 ^ state.slice65;
          state.slice65 = state.slice6 | state.slice65;
          // slice96 is rebuilt from the slice60 and slice30 term, slice163, slice6, slice14 and
          // slice139, then XORed with slice33, whose entry value is still in place because slice33
          // is not reused as scratch until the slice12 group. The result selects lanes in the next
          // group together with slice41, slice57 and slice3.
          state.slice96 = state.slice126 & state.slice38;
          state.slice96 = state.slice163 ^ state.slice96;
          state.slice96 = state.slice6 | state.slice96;
          state.slice96 = state.slice126 ^ state.slice96;
          state.slice96 = state.slice14 & state.slice96;
          state.slice96 = state.slice139 ^ state.slice96;
          state.slice96 = state.slice96 ^ state.slice33;
          // Terms prepared earlier (slice164, slice158, slice124, slice18, slice64, slice111,
          // slice86) are completed in this group by masking with slice96: ~slice96 & x clears the
          // lanes where slice96 is 1, while slice96 | x sets them.
          state.slice164 = ~state.slice96 & state.slice164;
          state.slice164 = state.slice137 ^ state.slice164;
          // slice137 first holds slice96 & ~slice41, which gives slice139 and, after an XOR with
          // slice57, goes into slice13's entry value; it is then reassigned to slice41 | slice96,
          // and the following steps read that second value.
          state.slice137 = ~state.slice41 & state.slice96;
          state.slice139 = state.slice57 & state.slice137;
          state.slice137 = state.slice137 ^ state.slice57;
          state.slice13 = state.slice137 ^ state.slice13;
          state.slice158 = state.slice158 | state.slice96;
          state.slice137 = state.slice41 | state.slice96;
          state.slice126 = ~state.slice137 & state.slice57;
          state.slice126 = state.slice96 ^ state.slice126;
          state.slice126 = state.slice126 & state.slice3;
          state.slice163 = state.slice57 & state.slice137;
          state.slice147 = ~state.slice137 & state.slice57;
          state.slice153 = ~state.slice147 & state.slice3;
          state.slice153 = state.slice128 ^ state.slice153;
          state.slice128 = ~state.slice96 & state.slice137;
          state.slice144 = state.slice137 ^ state.slice57;
          state.slice74 = state.slice3 | state.slice144;
          state.slice131 = state.slice137 ^ state.slice131;
          state.slice126 = state.slice131 ^ state.slice126;
          // slice131 is reused as slice96 & slice41, so slice41 splits slice96 three ways in this
          // group: slice96 & ~slice41, slice96 & slice41 and slice41 ^ slice96. For example
          // slice96 = 0b1100 and slice41 = 0b1010 give 0b0100, 0b1000 and 0b0110.
          state.slice131 = state.slice96 & state.slice41;
          state.slice99 = state.slice3 | state.slice131;
          state.slice100 = state.slice131 ^ state.slice57;
          state.slice100 = state.slice100 ^ state.slice3;
          state.slice138 = ~state.slice131 & state.slice96;
          state.slice139 = state.slice138 ^ state.slice139;
          state.slice72 = state.slice138 ^ state.slice72;
          state.slice72 = state.slice3 | state.slice72;
          state.slice72 = state.slice57 ^ state.slice72;
          state.slice150 = state.slice138 ^ state.slice150;
          state.slice138 = ~state.slice150 & state.slice3;
          state.slice106 = state.slice41 ^ state.slice96;
          state.slice163 = state.slice106 ^ state.slice163;
          state.slice163 = state.slice3 | state.slice163;
          state.slice155 = state.slice57 & state.slice106;
          state.slice155 = state.slice131 ^ state.slice155;
          state.slice155 = ~state.slice3 & state.slice155;
          state.slice155 = state.slice150 ^ state.slice155;
          state.slice150 = state.slice57 & state.slice106;
          state.slice150 = state.slice128 ^ state.slice150;
          state.slice150 = state.slice3 & ~state.slice150;
          state.slice106 = ~state.slice106 & state.slice57;
          state.slice106 = state.slice137 ^ state.slice106;
          state.slice106 = state.slice3 | state.slice106;
          state.slice106 = state.slice147 ^ state.slice106;
          // slice79 folds slice96 into its entry value, and that result is XORed into both
          // slice163 and slice127's entry value.
          state.slice79 = state.slice96 ^ state.slice79;
          state.slice163 = state.slice79 ^ state.slice163;
          state.slice127 = state.slice79 ^ state.slice127;
          state.slice124 = state.slice96 | state.slice124;
          state.slice124 = state.slice66 ^ state.slice124;
          state.slice66 = ~state.slice96 & state.slice3;
          state.slice66 = state.slice139 ^ state.slice66;
          state.slice18 = ~state.slice96 & state.slice18;
          state.slice18 = state.slice97 ^ state.slice18;
          state.slice64 = ~state.slice96 & state.slice64;
          state.slice64 = state.slice151 ^ state.slice64;
          state.slice151 = ~state.slice96 & state.slice57;
          state.slice151 = state.slice96 ^ state.slice151;
          state.slice150 = state.slice151 ^ state.slice150;
          state.slice151 = state.slice3 | state.slice151;
          state.slice111 = ~state.slice96 & state.slice111;
          state.slice111 = state.slice116 ^ state.slice111;
          state.slice86 = state.slice96 | state.slice86;
          state.slice86 = state.slice143 ^ state.slice86;
          // A block on slice30 reads slice75, slice108, slice92 and slice22 with their entry
          // values, together with slice59 and slice71, and uses slice38, slice6 and slice14 as
          // masks.
          state.slice143 = ~state.slice30 & state.slice75;
          state.slice143 = state.slice59 ^ state.slice143;
          state.slice59 = state.slice143 & state.slice38;
          state.slice71 = state.slice143 ^ state.slice71;
          state.slice143 = ~state.slice30 & state.slice108;
          state.slice143 = state.slice160 ^ state.slice143;
          state.slice59 = state.slice143 ^ state.slice59;
          state.slice59 = state.slice6 | state.slice59;
          state.slice75 = ~state.slice30 & state.slice75;
          state.slice75 = state.slice108 ^ state.slice75;
          state.slice75 = state.slice75 & state.slice38;
          // slice160's entry value has been read for the last time just above, so it is now
          // reassigned to slice30 ^ slice62 and combined into slice162, slice141 and slice87.
          state.slice160 = state.slice30 ^ state.slice62;
          state.slice162 = state.slice160 ^ state.slice162;
          state.slice141 = state.slice162 ^ state.slice141;
          state.slice87 = state.slice160 ^ state.slice87;
          state.slice114 = state.slice87 ^ state.slice114;
          // slice46 again gates the combined term: only lanes where slice46 is 0 keep it before
          // slice67 is XORed in and the result goes into slice11.
          state.slice114 = state.slice46 & ~state.slice114;
          state.slice114 = state.slice67 ^ state.slice114;
          state.slice11 = state.slice114 ^ state.slice11;
          state.slice114 = state.slice30 | state.slice60;
          state.slice114 = state.slice92 ^ state.slice114;
          state.slice69 = state.slice114 ^ state.slice69;
          state.slice75 = state.slice114 ^ state.slice75;
          state.slice59 = state.slice75 ^ state.slice59;
          state.slice75 = state.slice30 | state.slice60;
          state.slice75 = state.slice22 ^ state.slice75;
          state.slice75 = ~state.slice38 & state.slice75;
          state.slice75 = state.slice6 | state.slice75;
          state.slice75 = state.slice69 ^ state.slice75;
          state.slice75 = state.slice14 & ~state.slice75;
          // Terms built in this and earlier groups meet here: slice69 joins slice94 (masked by
          // slice6 earlier), that sum joins slice78 (masked by slice14), and the result is folded
          // into slice29, which selects lanes in the next group.
          state.slice69 = state.slice30 | state.slice108;
          state.slice69 = state.slice38 & state.slice69;
          state.slice69 = state.slice143 ^ state.slice69;
          state.slice94 = state.slice69 ^ state.slice94;
          state.slice78 = state.slice94 ^ state.slice78;
          state.slice29 = state.slice78 ^ state.slice29;
          // slice78 now holds slice45 ^ slice29 and keeps it until the slice53 group reads it
          // several times.
          state.slice78 = state.slice45 ^ state.slice29;
          // slice121 splits the slice95 term into two parts: slice73 takes lanes where slice121 is
          // 0 and slice95 is 1, slice95 lanes where slice121 is 1 and slice95 is 0. With slice121
          // = 0b1100 and slice95 = 0b1010 these are 0b0010 and 0b0100; both are XORed with
          // slice113 and folded into slice34 and slice149.
          state.slice95 = state.slice29 | state.slice95;
          state.slice95 = state.slice73 ^ state.slice95;
          state.slice73 = ~state.slice121 & state.slice95;
          state.slice95 = ~state.slice95 & state.slice121;
          state.slice113 = ~state.slice29 & state.slice113;
          state.slice113 = state.slice110 ^ state.slice113;
          state.slice73 = state.slice113 ^ state.slice73;
          state.slice34 = state.slice73 ^ state.slice34;
          state.slice95 = state.slice113 ^ state.slice95;
          state.slice149 = state.slice95 ^ state.slice149;
          // The same slice121 split is applied to slice145: slice85 takes lanes where slice121 is
          // 0 and slice145 is 1, slice145 lanes where slice121 is 1 and slice145 is 0, and both
          // are XORed with the slice107 chain before being folded into slice62 and slice52.
          state.slice145 = ~state.slice29 & state.slice145;
          state.slice145 = state.slice85 ^ state.slice145;
          state.slice85 = ~state.slice121 & state.slice145;
          state.slice145 = ~state.slice145 & state.slice121;
          // Terms for each lane combination of slice29 and slice45 are prepared: slice45 &
          // ~slice29, slice29 & slice45, slice29 & ~slice110 (equal to slice29 & ~slice45),
          // (slice29 | slice45) & ~slice29 and slice29 & ~slice45. With slice29 = 0b1100 and
          // slice45 = 0b1010 these give 0b0010, 0b1000, 0b0100, 0b0010 and 0b0100.
          state.slice95 = ~state.slice29 & state.slice45;
          state.slice113 = ~state.slice37 & state.slice95;
          state.slice73 = ~state.slice37 & state.slice95;
          state.slice110 = state.slice29 & state.slice45;
          state.slice94 = state.slice29 & ~state.slice110;
          state.slice69 = state.slice37 | state.slice94;
          state.slice143 = state.slice29 | state.slice45;
          state.slice143 = ~state.slice29 & state.slice143;
          state.slice107 = state.slice29 | state.slice107;
          state.slice107 = state.slice120 ^ state.slice107;
          state.slice85 = state.slice107 ^ state.slice85;
          state.slice62 = state.slice85 ^ state.slice62;
          state.slice145 = state.slice107 ^ state.slice145;
          state.slice52 = state.slice145 ^ state.slice52;
          state.slice145 = ~state.slice45 & state.slice29;
          // slice122 and slice68 are read with their entry values; the chain is masked by ~slice38
          // and slice46 and folded into slice61.
          state.slice122 = state.slice30 ^ state.slice122;
          state.slice68 = state.slice122 ^ state.slice68;
          state.slice68 = ~state.slice38 & state.slice68;
          state.slice68 = state.slice152 ^ state.slice68;
          state.slice68 = state.slice46 & state.slice68;
          state.slice68 = state.slice141 ^ state.slice68;
          state.slice61 = state.slice68 ^ state.slice61;
          // slice61 now selects lanes together with slice15, slice23, slice31, slice7 and slice39.
          // slice15 & ~slice61 is written fresh into slice141, slice152, slice162, slice140 and
          // slice139, and slice15 & slice61 into slice160 and twice into slice107, because each
          // copy is XORed or masked differently afterwards.
          state.slice68 = state.slice31 | state.slice61;
          state.slice141 = ~state.slice61 & state.slice15;
          state.slice152 = ~state.slice61 & state.slice15;
          state.slice122 = state.slice61 & state.slice15;
          state.slice122 = ~state.slice122 & state.slice31;
          state.slice133 = state.slice61 ^ state.slice133;
          // slice23 and slice61 are combined in four ways over this group: slice61 & ~slice23,
          // slice23 & slice61, slice23 ^ slice61 and slice23 & ~slice61. With slice23 = 0b1100 and
          // slice61 = 0b1010 these give 0b0010, 0b1000, 0b0110 and 0b0100.
          state.slice107 = ~state.slice23 & state.slice61;
          state.slice85 = state.slice107 & state.slice15;
          state.slice120 = ~state.slice107 & state.slice61;
          state.slice114 = ~state.slice120 & state.slice31;
          state.slice92 = ~state.slice107 & state.slice15;
          state.slice92 = state.slice107 ^ state.slice92;
          state.slice67 = state.slice23 & state.slice61;
          state.slice87 = state.slice67 ^ state.slice15;
          state.slice68 = state.slice87 ^ state.slice68;
          state.slice87 = state.slice87 & state.slice31;
          state.slice160 = state.slice15 & state.slice61;
          state.slice162 = ~state.slice61 & state.slice15;
          state.slice162 = state.slice162 & state.slice31;
          state.slice162 = state.slice140 ^ state.slice162;
          state.slice162 = state.slice7 & ~state.slice162;
          state.slice140 = ~state.slice61 & state.slice15;
          state.slice140 = state.slice107 ^ state.slice140;
          state.slice107 = state.slice15 & state.slice61;
          state.slice107 = state.slice67 ^ state.slice107;
          state.slice116 = state.slice107 & state.slice31;
          state.slice97 = ~state.slice31 & state.slice107;
          state.slice97 = state.slice107 ^ state.slice97;
          state.slice97 = state.slice7 & state.slice97;
          // slice97 is widened by slice39 here and then left untouched until it is combined with
          // slice139 just before being folded into slice32.
          state.slice97 = state.slice39 | state.slice97;
          state.slice107 = state.slice15 & state.slice61;
          state.slice139 = ~state.slice61 & state.slice15;
          state.slice139 = state.slice67 ^ state.slice139;
          state.slice139 = state.slice139 & state.slice31;
          state.slice139 = state.slice133 ^ state.slice139;
          state.slice139 = state.slice7 & state.slice139;
          state.slice133 = state.slice23 ^ state.slice61;
          state.slice107 = state.slice133 ^ state.slice107;
          state.slice107 = ~state.slice31 & state.slice107;
          state.slice107 = state.slice140 ^ state.slice107;
          state.slice67 = ~state.slice133 & state.slice15;
          state.slice67 = state.slice67 & state.slice31;
          state.slice141 = state.slice133 ^ state.slice141;
          state.slice116 = state.slice141 ^ state.slice116;
          state.slice116 = state.slice7 & state.slice116;
          state.slice116 = state.slice68 ^ state.slice116;
          state.slice87 = state.slice133 ^ state.slice87;
          state.slice136 = state.slice87 ^ state.slice136;
          state.slice87 = ~state.slice110 & state.slice61;
          state.slice133 = ~state.slice61 & state.slice23;
          state.slice68 = ~state.slice133 & state.slice31;
          state.slice68 = state.slice140 ^ state.slice68;
          state.slice68 = state.slice7 & state.slice68;
          state.slice152 = state.slice133 ^ state.slice152;
          state.slice140 = ~state.slice152 & state.slice31;
          state.slice140 = state.slice120 ^ state.slice140;
          state.slice68 = state.slice140 ^ state.slice68;
          // slice39 decides which lanes reach each result: ~slice39 & x clears its 1 lanes,
          // slice39 | x forces them. Both forms appear in this group, and the results are folded
          // into slice50, slice54 and slice32, while slice122 is set to a new term XORed with
          // slice136 and slice28.
          state.slice68 = ~state.slice39 & state.slice68;
          state.slice68 = state.slice116 ^ state.slice68;
          state.slice50 = state.slice68 ^ state.slice50;
          state.slice152 = ~state.slice152 & state.slice31;
          state.slice152 = state.slice92 ^ state.slice152;
          state.slice162 = state.slice152 ^ state.slice162;
          state.slice152 = state.slice133 | state.slice61;
          state.slice160 = state.slice152 ^ state.slice160;
          state.slice122 = state.slice160 ^ state.slice122;
          state.slice122 = state.slice7 & state.slice122;
          state.slice122 = state.slice114 ^ state.slice122;
          state.slice122 = state.slice122 | state.slice39;
          state.slice122 = state.slice136 ^ state.slice122;
          state.slice122 = state.slice122 ^ state.slice28;
          state.slice85 = state.slice152 ^ state.slice85;
          state.slice67 = state.slice85 ^ state.slice67;
          state.slice139 = state.slice67 ^ state.slice139;
          state.slice139 = ~state.slice39 & state.slice139;
          state.slice139 = state.slice162 ^ state.slice139;
          // slice54 changes here; the first group read its entry value, and the slice0 group
          // further down reads this new one.
          state.slice54 = state.slice139 ^ state.slice54;
          state.slice139 = state.slice15 & state.slice133;
          state.slice139 = state.slice133 ^ state.slice139;
          state.slice139 = state.slice7 & ~state.slice139;
          state.slice139 = state.slice107 ^ state.slice139;
          state.slice97 = state.slice139 ^ state.slice97;
          state.slice32 = state.slice97 ^ state.slice32;
          // slice108 is still read with its entry value; the chain is widened by slice6, combined
          // with slice71 and slice75 and folded into slice55.
          state.slice108 = ~state.slice30 & state.slice108;
          state.slice108 = state.slice60 ^ state.slice108;
          state.slice108 = state.slice108 & state.slice38;
          state.slice108 = state.slice6 | state.slice108;
          state.slice108 = state.slice71 ^ state.slice108;
          state.slice75 = state.slice108 ^ state.slice75;
          state.slice55 = state.slice75 ^ state.slice55;
          // slice55 is folded first so that these two steps see its new value: slice48 keeps lanes
          // where slice55 is 0 and slice48 is 1, and slice91 keeps lanes where slice55 is 1 and
          // its entry value is 0. Both results wait untouched until the slice63 group combines
          // them.
          state.slice48 = ~state.slice55 & state.slice48;
          state.slice91 = ~state.slice91 & state.slice55;
          state.slice75 = state.slice30 | state.slice60;
          state.slice75 = state.slice38 & ~state.slice75;
          state.slice65 = state.slice75 ^ state.slice65;
          state.slice65 = state.slice14 & state.slice65;
          state.slice65 = state.slice59 ^ state.slice65;
          state.slice51 = state.slice65 ^ state.slice51;
          state.slice142 = state.slice51 ^ state.slice142;
          // slice51 now selects lanes with slice5, slice27 and slice121. From slice5 and slice51
          // the group forms slice51 & ~slice5 and slice51 & slice5, slice5 ^ slice51 and later
          // slice5 & ~slice51; with slice51 = 0b1100 and slice5 = 0b1010 these are 0b0100, 0b1000,
          // 0b0110 and 0b0010.
          state.slice65 = state.slice5 | state.slice51;
          state.slice59 = state.slice27 | state.slice65;
          state.slice59 = state.slice121 | state.slice59;
          state.slice65 = state.slice27 | state.slice65;
          state.slice75 = ~state.slice5 & state.slice51;
          state.slice108 = ~state.slice27 & state.slice75;
          state.slice71 = ~state.slice121 & state.slice75;
          state.slice97 = state.slice75 ^ state.slice27;
          state.slice97 = state.slice97 ^ state.slice121;
          state.slice139 = state.slice51 & ~state.slice75;
          state.slice107 = state.slice121 | state.slice139;
          state.slice107 = state.slice51 ^ state.slice107;
          state.slice133 = state.slice139 ^ state.slice27;
          state.slice133 = ~state.slice121 & state.slice133;
          state.slice133 = state.slice157 ^ state.slice133;
          state.slice65 = state.slice139 ^ state.slice65;
          state.slice65 = ~state.slice121 & state.slice65;
          state.slice65 = state.slice51 ^ state.slice65;
          state.slice139 = ~state.slice27 & state.slice75;
          state.slice157 = state.slice27 | state.slice75;
          // The three values derived from slice121 in the first group are completed here: slice76
          // by XOR with slice27 | slice75, slice161 with a term masked by slice27, and slice130
          // with another such term. Each is next read in the slice35 group.
          state.slice76 = state.slice157 ^ state.slice76;
          state.slice157 = ~state.slice27 & state.slice51;
          state.slice162 = state.slice51 & state.slice5;
          state.slice67 = state.slice5 ^ state.slice51;
          state.slice85 = ~state.slice27 & state.slice67;
          state.slice85 = state.slice162 ^ state.slice85;
          state.slice161 = state.slice85 ^ state.slice161;
          state.slice85 = ~state.slice27 & state.slice67;
          state.slice85 = state.slice75 ^ state.slice85;
          state.slice157 = state.slice67 ^ state.slice157;
          state.slice157 = state.slice121 | state.slice157;
          state.slice75 = ~state.slice51 & state.slice5;
          state.slice162 = state.slice27 | state.slice75;
          state.slice162 = state.slice67 ^ state.slice162;
          state.slice157 = state.slice162 ^ state.slice157;
          state.slice162 = state.slice27 | state.slice75;
          state.slice162 = state.slice5 ^ state.slice162;
          state.slice152 = state.slice121 | state.slice162;
          state.slice71 = state.slice162 ^ state.slice71;
          state.slice162 = state.slice75 | state.slice51;
          state.slice136 = ~state.slice27 & state.slice162;
          state.slice130 = state.slice136 ^ state.slice130;
          state.slice59 = state.slice136 ^ state.slice59;
          state.slice136 = ~state.slice27 & state.slice162;
          state.slice136 = state.slice51 ^ state.slice136;
          state.slice152 = state.slice136 ^ state.slice152;
          state.slice136 = ~state.slice27 & state.slice162;
          state.slice136 = state.slice67 ^ state.slice136;
          state.slice136 = state.slice121 | state.slice136;
          state.slice139 = state.slice162 ^ state.slice139;
          state.slice136 = state.slice139 ^ state.slice136;
          state.slice139 = ~state.slice27 & state.slice75;
          state.slice139 = state.slice67 ^ state.slice139;
          state.slice139 = state.slice121 | state.slice139;
          state.slice139 = state.slice142 ^ state.slice139;
          // slice108 and several terms above (slice65, slice97, slice75, slice107, slice133,
          // slice152, slice157) stay in place until the slice35 group, where each is combined with
          // slice35, its complement, or with one of the other terms.
          state.slice108 = state.slice75 ^ state.slice108;
          state.slice108 = state.slice108 ^ state.slice121;
          // slice1, slice17, slice25, slice33, slice80 and slice103 are read with their entry
          // values, and the chain is widened by slice63's entry value before it is folded into
          // slice12, which drives the following block together with slice4, slice36 and slice28.
          state.slice1 = ~state.slice1 & state.slice17;
          state.slice25 = ~state.slice25 & state.slice1;
          state.slice25 = state.slice33 & ~state.slice25;
          state.slice80 = state.slice25 ^ state.slice80;
          state.slice80 = state.slice80 | state.slice63;
          state.slice80 = state.slice103 ^ state.slice80;
          state.slice12 = state.slice80 ^ state.slice12;
          // Most other operands of this block (slice4, slice20, slice112, slice146, slice98,
          // slice104, slice129, slice101, slice70, slice36) enter with the values the state held
          // on call entry; only slice12 has changed so far.
          state.slice80 = ~state.slice101 & state.slice12;
          state.slice80 = ~state.slice36 & state.slice80;
          state.slice103 = state.slice12 & state.slice4;
          state.slice103 = state.slice20 ^ state.slice103;
          state.slice25 = state.slice4 ^ state.slice12;
          state.slice33 = ~state.slice112 & state.slice12;
          state.slice33 = state.slice112 ^ state.slice33;
          state.slice33 = state.slice33 | state.slice36;
          state.slice1 = state.slice12 & state.slice4;
          state.slice1 = state.slice70 ^ state.slice1;
          state.slice70 = ~state.slice146 & state.slice12;
          state.slice70 = state.slice112 ^ state.slice70;
          state.slice17 = state.slice70 | state.slice36;
          state.slice17 = state.slice25 ^ state.slice17;
          state.slice70 = state.slice70 | state.slice36;
          state.slice70 = state.slice1 ^ state.slice70;
          // slice28 is used both as slice28 | x and as ~slice28 & x in this block, so its 1 lanes
          // force one chain to 1 and clear another before the chains meet.
          state.slice70 = state.slice28 | state.slice70;
          state.slice1 = ~state.slice20 & state.slice12;
          state.slice1 = state.slice98 ^ state.slice1;
          state.slice33 = state.slice1 ^ state.slice33;
          state.slice104 = state.slice12 & state.slice104;
          state.slice104 = state.slice36 | state.slice104;
          state.slice1 = ~state.slice4 & state.slice12;
          state.slice1 = state.slice146 ^ state.slice1;
          state.slice104 = state.slice1 ^ state.slice104;
          state.slice70 = state.slice104 ^ state.slice70;
          state.slice129 = ~state.slice129 & state.slice12;
          state.slice129 = state.slice101 ^ state.slice129;
          state.slice80 = state.slice129 ^ state.slice80;
          state.slice129 = ~state.slice146 & state.slice12;
          state.slice129 = ~state.slice36 & state.slice129;
          state.slice129 = state.slice103 ^ state.slice129;
          state.slice129 = ~state.slice28 & state.slice129;
          state.slice129 = state.slice17 ^ state.slice129;
          state.slice146 = state.slice12 & state.slice146;
          state.slice146 = state.slice112 ^ state.slice146;
          state.slice77 = state.slice146 ^ state.slice77;
          state.slice77 = state.slice28 | state.slice77;
          state.slice77 = state.slice33 ^ state.slice77;
          // slice58 splits the slice77 term: lanes where slice58 is 1 and slice77 is 0 go, with
          // slice70, into slice63 here, and lanes where slice58 is 0 and slice77 is 1 go, with the
          // same slice70, into slice53 further down. slice77 and slice70 stay untouched in between
          // so both halves see the same operands.
          state.slice33 = state.slice58 & ~state.slice77;
          state.slice33 = state.slice70 ^ state.slice33;
          state.slice63 = state.slice33 ^ state.slice63;
          // slice63 now drives a block with slice31, slice39, slice55 and slice47, and slice89
          // gates the final combinations. With slice63 = 0b1100 and slice31 = 0b1010, slice31 &
          // ~slice63 is 0b0010, slice63 ^ slice31 is 0b0110, slice63 & slice31 is 0b1000 and
          // slice63 | slice31 is 0b1110.
          state.slice33 = ~state.slice63 & state.slice31;
          state.slice112 = ~state.slice33 & state.slice39;
          state.slice17 = state.slice33 ^ state.slice39;
          state.slice17 = ~state.slice55 & state.slice17;
          state.slice103 = state.slice39 & state.slice33;
          state.slice103 = ~state.slice55 & state.slice103;
          state.slice103 = state.slice33 ^ state.slice103;
          state.slice101 = ~state.slice33 & state.slice31;
          state.slice104 = ~state.slice101 & state.slice39;
          state.slice104 = state.slice101 ^ state.slice104;
          state.slice101 = ~state.slice101 & state.slice39;
          state.slice101 = state.slice55 | state.slice101;
          state.slice1 = ~state.slice33 & state.slice39;
          state.slice98 = state.slice63 ^ state.slice31;
          state.slice25 = state.slice39 & state.slice98;
          state.slice25 = state.slice33 ^ state.slice25;
          state.slice142 = state.slice39 & state.slice98;
          state.slice67 = state.slice98 ^ state.slice39;
          state.slice67 = ~state.slice55 & state.slice67;
          state.slice112 = state.slice98 ^ state.slice112;
          state.slice101 = state.slice112 ^ state.slice101;
          state.slice98 = ~state.slice98 & state.slice39;
          state.slice98 = state.slice33 ^ state.slice98;
          state.slice48 = state.slice98 ^ state.slice48;
          state.slice48 = state.slice47 & ~state.slice48;
          state.slice98 = state.slice63 & state.slice31;
          state.slice98 = state.slice39 & state.slice98;
          state.slice98 = state.slice31 ^ state.slice98;
          state.slice98 = state.slice55 | state.slice98;
          state.slice33 = ~state.slice63 & state.slice39;
          state.slice98 = state.slice33 ^ state.slice98;
          // Three terms from the slice9 and slice96 groups are finished here with slice63 and
          // folded into state fields: slice124 into slice12, slice164 into slice30, and slice111
          // into slice26. slice30 thus changes for the second time in this call, and its later
          // reads see this value.
          state.slice124 = state.slice63 & ~state.slice124;
          state.slice124 = state.slice64 ^ state.slice124;
          state.slice12 = state.slice124 ^ state.slice12;
          state.slice164 = state.slice164 & ~state.slice63;
          state.slice164 = state.slice86 ^ state.slice164;
          state.slice30 = state.slice164 ^ state.slice30;
          state.slice164 = state.slice63 | state.slice31;
          state.slice118 = state.slice164 ^ state.slice118;
          state.slice124 = state.slice55 & ~state.slice118;
          state.slice124 = state.slice104 ^ state.slice124;
          state.slice124 = state.slice47 & ~state.slice124;
          state.slice118 = state.slice55 | state.slice118;
          state.slice64 = state.slice55 & ~state.slice164;
          state.slice64 = state.slice112 ^ state.slice64;
          state.slice64 = state.slice47 & state.slice64;
          state.slice112 = state.slice39 & state.slice63;
          state.slice111 = state.slice63 & ~state.slice111;
          state.slice111 = state.slice86 ^ state.slice111;
          state.slice26 = state.slice111 ^ state.slice26;
          // slice26 is combined at once with slice34 and slice50 into lane terms (slice34 ^
          // slice26, slice34 & slice26, slice34 & ~slice26, slice26 & ~slice34, slice26 | slice34)
          // that the slice105 group reads; slice34 here is the value folded in the slice29 group.
          state.slice111 = state.slice50 & state.slice26;
          state.slice86 = state.slice34 ^ state.slice26;
          state.slice33 = state.slice34 & state.slice26;
          state.slice162 = state.slice34 & ~state.slice26;
          state.slice114 = state.slice26 | state.slice162;
          state.slice160 = state.slice26 & ~state.slice34;
          state.slice92 = state.slice26 | state.slice34;
          state.slice68 = state.slice39 & ~state.slice63;
          state.slice68 = state.slice63 ^ state.slice68;
          state.slice116 = ~state.slice55 & state.slice68;
          state.slice158 = state.slice63 & state.slice158;
          state.slice158 = state.slice18 ^ state.slice158;
          state.slice40 = state.slice158 ^ state.slice40;
          // slice123 is read with its entry value, XORed with slice63 and used both to complete
          // slice91 from the slice55 step and to build the slice67 term that is folded into
          // slice60.
          state.slice123 = state.slice63 ^ state.slice123;
          state.slice91 = state.slice123 ^ state.slice91;
          state.slice67 = state.slice123 ^ state.slice67;
          state.slice67 = state.slice47 & state.slice67;
          state.slice67 = state.slice91 ^ state.slice67;
          state.slice91 = ~state.slice31 & state.slice63;
          state.slice142 = state.slice91 ^ state.slice142;
          state.slice17 = state.slice142 ^ state.slice17;
          state.slice48 = state.slice17 ^ state.slice48;
          state.slice125 = state.slice91 ^ state.slice125;
          state.slice125 = ~state.slice55 & state.slice125;
          state.slice125 = state.slice25 ^ state.slice125;
          state.slice125 = state.slice47 & state.slice125;
          state.slice125 = state.slice103 ^ state.slice125;
          // slice89 acts as the last mask in this block: slice89 | x forces its 1 lanes and
          // ~slice89 & x clears them. The results go into slice8, slice60 and slice10, and a
          // fourth is left in slice124 after an XOR with slice58.
          state.slice125 = state.slice89 | state.slice125;
          state.slice112 = state.slice91 ^ state.slice112;
          state.slice112 = state.slice47 & ~state.slice112;
          state.slice112 = state.slice101 ^ state.slice112;
          state.slice125 = state.slice112 ^ state.slice125;
          state.slice8 = state.slice125 ^ state.slice8;
          state.slice125 = state.slice39 & state.slice91;
          state.slice125 = state.slice91 ^ state.slice125;
          state.slice125 = ~state.slice55 & state.slice125;
          state.slice125 = state.slice164 ^ state.slice125;
          state.slice124 = state.slice125 ^ state.slice124;
          state.slice124 = ~state.slice89 & state.slice124;
          state.slice124 = state.slice48 ^ state.slice124;
          state.slice124 = state.slice124 ^ state.slice58;
          state.slice1 = state.slice91 ^ state.slice1;
          state.slice116 = state.slice1 ^ state.slice116;
          state.slice64 = state.slice116 ^ state.slice64;
          state.slice91 = state.slice31 | state.slice91;
          state.slice116 = state.slice91 ^ state.slice39;
          state.slice116 = ~state.slice55 & state.slice116;
          state.slice116 = state.slice68 ^ state.slice116;
          state.slice116 = state.slice47 & ~state.slice116;
          state.slice116 = state.slice98 ^ state.slice116;
          state.slice116 = state.slice89 | state.slice116;
          state.slice116 = state.slice67 ^ state.slice116;
          state.slice60 = state.slice116 ^ state.slice60;
          // With slice30 and slice60 both freshly updated, lane terms of the pair are prepared;
          // slice30 = 0b1100 and slice60 = 0b1010 give slice30 | slice60 = 0b1110, and XORing
          // slice60 back leaves 0b0100. slice68, slice48 and slice1 are picked up again after
          // slice22 is updated.
          state.slice116 = state.slice30 | state.slice60;
          state.slice116 = state.slice60 ^ state.slice116;
          state.slice67 = ~state.slice30 & state.slice60;
          state.slice98 = ~state.slice122 & state.slice60;
          state.slice68 = ~state.slice30 & state.slice60;
          state.slice1 = state.slice30 | state.slice60;
          state.slice48 = ~state.slice30 & state.slice60;
          state.slice91 = state.slice39 & state.slice91;
          state.slice91 = state.slice164 ^ state.slice91;
          state.slice118 = state.slice91 ^ state.slice118;
          state.slice118 = state.slice47 & state.slice118;
          state.slice91 = state.slice55 | state.slice91;
          state.slice91 = state.slice104 ^ state.slice91;
          state.slice118 = state.slice91 ^ state.slice118;
          state.slice118 = ~state.slice89 & state.slice118;
          state.slice118 = state.slice64 ^ state.slice118;
          state.slice10 = state.slice118 ^ state.slice10;
          state.slice77 = ~state.slice58 & state.slice77;
          state.slice77 = state.slice70 ^ state.slice77;
          // slice53 joins slice29, slice45, slice37, slice61 and slice7 as selectors and reuses
          // slice110, slice145, slice78, slice94 and slice95 from the slice29 group, all of which
          // are unchanged since then.
          state.slice53 = state.slice77 ^ state.slice53;
          state.slice77 = state.slice29 ^ state.slice53;
          state.slice77 = ~state.slice37 & state.slice77;
          state.slice70 = state.slice53 & state.slice110;
          state.slice70 = ~state.slice37 & state.slice70;
          state.slice118 = state.slice53 & state.slice145;
          state.slice118 = state.slice78 ^ state.slice118;
          state.slice118 = ~state.slice37 & state.slice118;
          state.slice64 = state.slice53 & state.slice78;
          state.slice64 = state.slice78 ^ state.slice64;
          state.slice91 = state.slice53 & ~state.slice29;
          state.slice91 = state.slice91 & state.slice37;
          state.slice104 = state.slice53 & ~state.slice45;
          state.slice113 = state.slice104 ^ state.slice113;
          state.slice113 = state.slice61 & state.slice113;
          state.slice104 = state.slice53 & ~state.slice45;
          state.slice104 = state.slice94 ^ state.slice104;
          state.slice118 = state.slice104 ^ state.slice118;
          state.slice113 = state.slice118 ^ state.slice113;
          // slice7 is the last mask before each fold in this group: slice7 | x sets its 1 lanes in
          // the terms folded into slice2 and slice4, while ~slice7 & x clears them in the terms
          // folded into slice16 and slice22.
          state.slice113 = state.slice113 | state.slice7;
          state.slice118 = state.slice95 ^ state.slice53;
          state.slice118 = state.slice118 ^ state.slice37;
          state.slice104 = state.slice53 & ~state.slice29;
          state.slice104 = state.slice29 ^ state.slice104;
          state.slice164 = ~state.slice37 & state.slice104;
          state.slice164 = state.slice78 ^ state.slice164;
          state.slice104 = state.slice37 | state.slice104;
          state.slice104 = state.slice53 ^ state.slice104;
          state.slice104 = state.slice61 & state.slice104;
          state.slice104 = state.slice164 ^ state.slice104;
          state.slice113 = state.slice104 ^ state.slice113;
          state.slice2 = state.slice113 ^ state.slice2;
          // slice2 is used here with its new value: the same product slice2 & ~slice149 is written
          // three times, and slice10 masks the term built from slice160.
          state.slice113 = ~state.slice149 & state.slice2;
          state.slice104 = ~state.slice149 & state.slice2;
          state.slice164 = state.slice162 & state.slice2;
          state.slice164 = state.slice10 | state.slice164;
          state.slice125 = ~state.slice149 & state.slice2;
          state.slice125 = state.slice2 ^ state.slice125;
          state.slice112 = state.slice86 & ~state.slice2;
          state.slice101 = ~state.slice160 & state.slice2;
          state.slice101 = ~state.slice10 & state.slice101;
          state.slice103 = ~state.slice29 & state.slice53;
          state.slice103 = state.slice110 ^ state.slice103;
          state.slice73 = state.slice103 ^ state.slice73;
          state.slice73 = state.slice61 & state.slice73;
          state.slice103 = state.slice110 & state.slice53;
          state.slice103 = state.slice78 ^ state.slice103;
          state.slice25 = state.slice45 & state.slice53;
          state.slice91 = state.slice25 ^ state.slice91;
          state.slice91 = state.slice61 & state.slice91;
          state.slice91 = state.slice70 ^ state.slice91;
          state.slice91 = state.slice7 | state.slice91;
          state.slice25 = state.slice37 | state.slice25;
          state.slice25 = state.slice64 ^ state.slice25;
          state.slice73 = state.slice25 ^ state.slice73;
          state.slice95 = state.slice95 & state.slice53;
          state.slice95 = state.slice29 ^ state.slice95;
          state.slice69 = state.slice95 ^ state.slice69;
          state.slice69 = state.slice61 & ~state.slice69;
          state.slice145 = state.slice145 ^ state.slice53;
          state.slice95 = ~state.slice110 & state.slice53;
          state.slice95 = state.slice143 ^ state.slice95;
          state.slice95 = state.slice37 & ~state.slice95;
          state.slice95 = state.slice103 ^ state.slice95;
          state.slice87 = state.slice95 ^ state.slice87;
          state.slice91 = state.slice87 ^ state.slice91;
          state.slice4 = state.slice91 ^ state.slice4;
          // slice4 pairs with slice26 and slice50 to prepare masked terms, many of the form
          // slice50 & x; slice4 & ~slice26 is held in slice143 and slice26 & ~slice4 in slice25,
          // and slice50 & slice143 is written into several fields because each is finished
          // differently.
          state.slice91 = state.slice12 & state.slice4;
          state.slice87 = state.slice4 & state.slice26;
          state.slice95 = state.slice50 & state.slice87;
          state.slice111 = state.slice87 ^ state.slice111;
          state.slice143 = ~state.slice26 & state.slice4;
          state.slice25 = ~state.slice143 & state.slice4;
          state.slice64 = ~state.slice25 & state.slice50;
          state.slice70 = ~state.slice143 & state.slice50;
          state.slice17 = state.slice50 & state.slice143;
          state.slice142 = state.slice50 & state.slice143;
          state.slice123 = state.slice50 & state.slice143;
          state.slice123 = state.slice26 ^ state.slice123;
          state.slice95 = state.slice143 ^ state.slice95;
          state.slice158 = state.slice50 & state.slice143;
          state.slice143 = ~state.slice143 & state.slice50;
          state.slice143 = state.slice26 ^ state.slice143;
          state.slice18 = ~state.slice4 & state.slice50;
          state.slice18 = state.slice4 ^ state.slice18;
          state.slice140 = state.slice26 ^ state.slice4;
          state.slice70 = state.slice140 ^ state.slice70;
          state.slice120 = ~state.slice140 & state.slice50;
          state.slice120 = state.slice87 ^ state.slice120;
          state.slice87 = state.slice140 & state.slice50;
          state.slice87 = state.slice25 ^ state.slice87;
          state.slice25 = state.slice26 | state.slice4;
          state.slice158 = state.slice25 ^ state.slice158;
          state.slice64 = state.slice25 ^ state.slice64;
          state.slice141 = ~state.slice4 & state.slice50;
          state.slice141 = state.slice140 ^ state.slice141;
          state.slice79 = ~state.slice4 & state.slice50;
          state.slice79 = state.slice25 ^ state.slice79;
          state.slice25 = ~state.slice4 & state.slice26;
          state.slice147 = state.slice50 & state.slice25;
          state.slice142 = state.slice25 ^ state.slice142;
          state.slice137 = state.slice25 | state.slice4;
          state.slice128 = state.slice137 & state.slice50;
          state.slice128 = state.slice140 ^ state.slice128;
          state.slice131 = state.slice137 & state.slice50;
          state.slice131 = state.slice26 ^ state.slice131;
          state.slice154 = ~state.slice94 & state.slice53;
          state.slice154 = state.slice78 ^ state.slice154;
          state.slice154 = state.slice37 | state.slice154;
          state.slice154 = state.slice103 ^ state.slice154;
          state.slice69 = state.slice154 ^ state.slice69;
          state.slice69 = ~state.slice7 & state.slice69;
          state.slice69 = state.slice73 ^ state.slice69;
          state.slice16 = state.slice69 ^ state.slice16;
          // slice16 is combined with slice32 here; with slice32 = 0b1100 and slice16 = 0b1010,
          // slice16 & ~slice32 is 0b0010, slice32 ^ slice16 is 0b0110 and slice32 & slice16 is
          // 0b1000. Two of these are narrowed by slice0 after it is updated.
          state.slice69 = ~state.slice32 & state.slice16;
          state.slice69 = state.slice32 ^ state.slice69;
          state.slice73 = ~state.slice32 & state.slice16;
          state.slice154 = state.slice32 ^ state.slice16;
          state.slice103 = state.slice32 & state.slice16;
          state.slice94 = ~state.slice94 & state.slice53;
          state.slice94 = state.slice110 ^ state.slice94;
          state.slice77 = state.slice94 ^ state.slice77;
          state.slice94 = ~state.slice77 & state.slice61;
          state.slice94 = state.slice118 ^ state.slice94;
          state.slice77 = state.slice77 & state.slice61;
          state.slice118 = state.slice45 ^ state.slice53;
          state.slice118 = ~state.slice37 & state.slice118;
          state.slice118 = state.slice145 ^ state.slice118;
          state.slice77 = state.slice118 ^ state.slice77;
          state.slice77 = ~state.slice7 & state.slice77;
          state.slice77 = state.slice94 ^ state.slice77;
          state.slice22 = state.slice77 ^ state.slice22;
          // slice22 and slice60 are combined into lane terms, and most are then widened or
          // narrowed by slice30, whose value is the one set in the slice63 group.
          state.slice77 = state.slice60 | state.slice22;
          state.slice48 = state.slice77 ^ state.slice48;
          state.slice94 = ~state.slice60 & state.slice77;
          state.slice94 = state.slice30 | state.slice94;
          state.slice118 = state.slice22 & state.slice60;
          state.slice145 = state.slice30 | state.slice118;
          state.slice145 = state.slice77 ^ state.slice145;
          state.slice110 = state.slice30 | state.slice118;
          state.slice78 = ~state.slice118 & state.slice60;
          state.slice132 = state.slice78 ^ state.slice30;
          state.slice68 = state.slice22 ^ state.slice68;
          state.slice82 = state.slice22 ^ state.slice60;
          state.slice81 = state.slice30 | state.slice82;
          state.slice81 = state.slice118 ^ state.slice81;
          state.slice102 = state.slice82 & ~state.slice30;
          state.slice102 = state.slice77 ^ state.slice102;
          state.slice77 = ~state.slice60 & state.slice22;
          state.slice110 = state.slice77 ^ state.slice110;
          state.slice56 = state.slice77 & ~state.slice30;
          state.slice56 = state.slice60 ^ state.slice56;
          state.slice119 = ~state.slice30 & state.slice77;
          state.slice77 = ~state.slice30 & state.slice77;
          state.slice77 = state.slice82 ^ state.slice77;
          state.slice88 = state.slice146 ^ state.slice88;
          state.slice88 = state.slice28 | state.slice88;
          state.slice88 = state.slice80 ^ state.slice88;
          // slice58 splits the slice88 term just as it split slice77: lanes where slice58 is 1 and
          // slice88 is 0 go, with slice129, into slice49 here, and lanes where slice58 is 0 and
          // slice88 is 1 go, with the same slice129, into slice35 further down.
          state.slice80 = state.slice58 & ~state.slice88;
          state.slice80 = state.slice129 ^ state.slice80;
          state.slice49 = state.slice80 ^ state.slice49;
          // slice49 masks eight terms from the slice96 group (slice138, slice72, slice150,
          // slice144, slice74, slice155, slice13, slice151), and slice134 masks several of them
          // again; the combinations are folded into slice14, slice0, slice36 and slice105.
          state.slice138 = state.slice49 | state.slice138;
          state.slice138 = state.slice99 ^ state.slice138;
          state.slice138 = state.slice134 | state.slice138;
          state.slice72 = state.slice49 | state.slice72;
          state.slice72 = state.slice127 ^ state.slice72;
          state.slice150 = state.slice49 | state.slice150;
          state.slice150 = state.slice66 ^ state.slice150;
          state.slice150 = ~state.slice134 & state.slice150;
          state.slice144 = ~state.slice49 & state.slice144;
          state.slice144 = state.slice100 ^ state.slice144;
          state.slice74 = state.slice49 | state.slice74;
          state.slice74 = state.slice106 ^ state.slice74;
          state.slice74 = state.slice134 | state.slice74;
          state.slice74 = state.slice144 ^ state.slice74;
          state.slice14 = state.slice74 ^ state.slice14;
          state.slice74 = state.slice14 | state.slice30;
          state.slice144 = state.slice1 & ~state.slice14;
          state.slice155 = state.slice49 | state.slice155;
          state.slice155 = state.slice163 ^ state.slice155;
          state.slice138 = state.slice155 ^ state.slice138;
          state.slice0 = state.slice138 ^ state.slice0;
          state.slice138 = ~state.slice0 & state.slice32;
          state.slice138 = state.slice8 & ~state.slice138;
          // ~slice0 & slice54 is written into five separate fields and slice54 & slice0 into two;
          // slice127's copy is further narrowed to lanes where slice30 is 1. With slice0 = 0b1100
          // and slice54 = 0b1010 the two products are 0b0010 and 0b1000.
          state.slice155 = ~state.slice0 & state.slice54;
          state.slice163 = ~state.slice0 & state.slice54;
          state.slice106 = state.slice54 & state.slice0;
          state.slice100 = state.slice54 & state.slice0;
          state.slice100 = ~state.slice100 & state.slice30;
          state.slice66 = ~state.slice0 & state.slice54;
          state.slice73 = state.slice0 & state.slice73;
          state.slice154 = ~state.slice0 & state.slice154;
          state.slice127 = ~state.slice0 & state.slice54;
          state.slice127 = state.slice127 & state.slice30;
          state.slice99 = ~state.slice0 & state.slice54;
          state.slice13 = ~state.slice49 & state.slice13;
          state.slice13 = state.slice153 ^ state.slice13;
          state.slice13 = state.slice134 | state.slice13;
          state.slice13 = state.slice72 ^ state.slice13;
          state.slice36 = state.slice13 ^ state.slice36;
          state.slice151 = ~state.slice49 & state.slice151;
          state.slice151 = state.slice126 ^ state.slice151;
          state.slice150 = state.slice151 ^ state.slice150;
          state.slice105 = state.slice150 ^ state.slice105;
          // slice105 now selects lanes over the slice26 and slice34 terms prepared in the slice63
          // group, with slice2 and slice10 as outer masks; ~slice2 & x and slice2 | x treat
          // slice2's lanes in complementary ways, and the same holds for slice10.
          state.slice150 = state.slice105 & state.slice160;
          state.slice150 = ~state.slice2 & state.slice150;
          state.slice151 = state.slice160 ^ state.slice105;
          state.slice151 = state.slice2 | state.slice151;
          state.slice126 = state.slice105 & state.slice34;
          state.slice126 = state.slice33 ^ state.slice126;
          state.slice33 = ~state.slice2 & state.slice126;
          state.slice13 = state.slice105 & state.slice114;
          state.slice13 = state.slice2 | state.slice13;
          state.slice72 = ~state.slice92 & state.slice105;
          state.slice72 = state.slice86 ^ state.slice72;
          state.slice112 = state.slice72 ^ state.slice112;
          state.slice112 = ~state.slice10 & state.slice112;
          state.slice112 = state.slice150 ^ state.slice112;
          state.slice150 = ~state.slice34 & state.slice105;
          state.slice150 = state.slice86 ^ state.slice150;
          state.slice13 = state.slice150 ^ state.slice13;
          state.slice150 = state.slice105 & state.slice34;
          state.slice150 = state.slice34 ^ state.slice150;
          state.slice150 = state.slice2 | state.slice150;
          state.slice162 = state.slice105 & state.slice162;
          state.slice151 = state.slice162 ^ state.slice151;
          state.slice151 = state.slice151 | state.slice10;
          state.slice162 = state.slice105 & state.slice34;
          state.slice162 = state.slice160 ^ state.slice162;
          state.slice162 = ~state.slice2 & state.slice162;
          state.slice162 = state.slice126 ^ state.slice162;
          state.slice162 = ~state.slice10 & state.slice162;
          state.slice162 = state.slice13 ^ state.slice162;
          state.slice13 = state.slice2 | state.slice105;
          state.slice13 = state.slice10 & state.slice13;
          state.slice126 = ~state.slice86 & state.slice105;
          state.slice126 = state.slice34 ^ state.slice126;
          state.slice153 = state.slice2 | state.slice126;
          state.slice80 = ~state.slice34 & state.slice105;
          state.slice80 = state.slice2 | state.slice80;
          state.slice80 = state.slice126 ^ state.slice80;
          state.slice92 = ~state.slice92 & state.slice105;
          state.slice92 = state.slice160 ^ state.slice92;
          state.slice126 = state.slice160 & state.slice105;
          state.slice126 = state.slice26 ^ state.slice126;
          state.slice126 = state.slice2 | state.slice126;
          state.slice126 = state.slice72 ^ state.slice126;
          state.slice101 = state.slice126 ^ state.slice101;
          state.slice126 = ~state.slice26 & state.slice105;
          state.slice126 = state.slice86 ^ state.slice126;
          state.slice150 = state.slice126 ^ state.slice150;
          state.slice13 = state.slice150 ^ state.slice13;
          state.slice150 = state.slice10 | state.slice150;
          state.slice150 = state.slice80 ^ state.slice150;
          state.slice33 = state.slice126 ^ state.slice33;
          state.slice33 = state.slice33 | state.slice10;
          state.slice33 = state.slice92 ^ state.slice33;
          state.slice92 = ~state.slice160 & state.slice105;
          state.slice92 = state.slice34 ^ state.slice92;
          state.slice92 = ~state.slice2 & state.slice92;
          state.slice151 = state.slice92 ^ state.slice151;
          state.slice114 = state.slice114 & state.slice105;
          state.slice114 = state.slice160 ^ state.slice114;
          state.slice153 = state.slice114 ^ state.slice153;
          state.slice164 = state.slice153 ^ state.slice164;
          state.slice58 = ~state.slice58 & state.slice88;
          state.slice58 = state.slice129 ^ state.slice58;
          state.slice35 = state.slice58 ^ state.slice35;
          // slice35 completes the terms left by the slice51 group: slice35 | x for slice161,
          // slice75, slice130 and slice76, and ~slice35 & x for slice65 and slice157, with slice43
          // gating three of them; the slice161 chain is folded into slice6.
          state.slice161 = state.slice35 | state.slice161;
          state.slice161 = state.slice133 ^ state.slice161;
          state.slice161 = state.slice161 & state.slice43;
          state.slice65 = ~state.slice35 & state.slice65;
          state.slice65 = state.slice108 ^ state.slice65;
          state.slice75 = state.slice35 | state.slice75;
          state.slice75 = state.slice97 ^ state.slice75;
          // slice19 and slice35 start a group with slice27, slice57, slice3 and slice11. With
          // slice19 = 0b1100 and slice35 = 0b1010, slice19 & ~slice35 is 0b0100, and the next
          // step's slice19 & ~slice97 is 0b1000, which equals slice19 & slice35.
          state.slice97 = state.slice19 & ~state.slice35;
          state.slice108 = ~state.slice97 & state.slice19;
          state.slice133 = state.slice3 | state.slice108;
          state.slice58 = state.slice27 | state.slice108;
          state.slice108 = state.slice27 | state.slice108;
          state.slice108 = state.slice57 & state.slice108;
          state.slice129 = ~state.slice27 & state.slice97;
          state.slice129 = state.slice97 ^ state.slice129;
          state.slice129 = state.slice57 & state.slice129;
          state.slice157 = ~state.slice35 & state.slice157;
          state.slice157 = state.slice152 ^ state.slice157;
          state.slice161 = state.slice157 ^ state.slice161;
          state.slice6 = state.slice161 ^ state.slice6;
          // slice6, just updated, is combined with slice122: slice6 | slice122 XOR slice122 leaves
          // slice6 & ~slice122, e.g. 0b1100 and 0b1010 give 0b1110 and then 0b0100. The results
          // are narrowed by slice60 and slice52.
          state.slice161 = state.slice6 | state.slice122;
          state.slice161 = state.slice122 ^ state.slice161;
          state.slice157 = state.slice161 & state.slice60;
          state.slice161 = state.slice161 & state.slice60;
          state.slice152 = ~state.slice6 & state.slice60;
          state.slice152 = state.slice52 & ~state.slice152;
          state.slice88 = state.slice6 | state.slice122;
          state.slice153 = ~state.slice60 & state.slice88;
          state.slice88 = state.slice60 | state.slice88;
          state.slice114 = state.slice35 ^ state.slice27;
          state.slice114 = state.slice57 & state.slice114;
          state.slice160 = state.slice35 & ~state.slice27;
          state.slice160 = state.slice19 ^ state.slice160;
          state.slice160 = state.slice57 & ~state.slice160;
          state.slice160 = state.slice19 ^ state.slice160;
          state.slice160 = state.slice3 | state.slice160;
          state.slice160 = state.slice129 ^ state.slice160;
          state.slice160 = ~state.slice11 & state.slice160;
          state.slice130 = state.slice35 | state.slice130;
          state.slice130 = state.slice59 ^ state.slice130;
          state.slice130 = state.slice43 & ~state.slice130;
          state.slice130 = state.slice65 ^ state.slice130;
          // slice135 is folded here and immediately used to mask the slice105-group results:
          // ~slice135 & x clears its 1 lanes and slice135 | x sets them, and the outcomes go into
          // slice39, slice45, slice134 and, with slice43, slice33.
          state.slice135 = state.slice130 ^ state.slice135;
          state.slice151 = ~state.slice135 & state.slice151;
          state.slice151 = state.slice13 ^ state.slice151;
          state.slice39 = state.slice151 ^ state.slice39;
          state.slice101 = ~state.slice135 & state.slice101;
          state.slice101 = state.slice164 ^ state.slice101;
          state.slice45 = state.slice101 ^ state.slice45;
          state.slice101 = ~state.slice135 & state.slice2;
          state.slice112 = state.slice135 | state.slice112;
          state.slice112 = state.slice162 ^ state.slice112;
          state.slice134 = state.slice112 ^ state.slice134;
          state.slice33 = state.slice135 | state.slice33;
          state.slice33 = state.slice150 ^ state.slice33;
          state.slice33 = state.slice33 ^ state.slice43;
          state.slice125 = ~state.slice135 & state.slice125;
          state.slice76 = state.slice35 | state.slice76;
          state.slice76 = state.slice107 ^ state.slice76;
          state.slice76 = state.slice76 & state.slice43;
          // slice159 and slice93 are read with their entry values; the remaining steps build terms
          // from slice35, slice19, slice27 and slice57, each using operands computed earlier in
          // this same group.
          state.slice107 = state.slice35 ^ state.slice19;
          state.slice159 = state.slice107 ^ state.slice159;
          state.slice150 = state.slice159 ^ state.slice57;
          state.slice159 = state.slice57 | state.slice159;
          state.slice112 = ~state.slice19 & state.slice35;
          state.slice162 = state.slice112 ^ state.slice27;
          state.slice162 = state.slice162 ^ state.slice57;
          state.slice93 = state.slice112 ^ state.slice93;
          state.slice108 = state.slice93 ^ state.slice108;
          state.slice108 = state.slice108 & ~state.slice3;
          state.slice164 = ~state.slice27 & state.slice112;
          state.slice151 = ~state.slice27 & state.slice112;
          state.slice151 = state.slice97 ^ state.slice151;
          state.slice58 = state.slice112 ^ state.slice58;
          state.slice13 = ~state.slice58 & state.slice57;
          state.slice13 = state.slice151 ^ state.slice13;
          state.slice108 = state.slice13 ^ state.slice108;
          state.slice58 = state.slice58 & state.slice57;
          state.slice13 = ~state.slice27 & state.slice35;
          state.slice13 = state.slice97 ^ state.slice13;
          state.slice114 = state.slice13 ^ state.slice114;
          state.slice114 = state.slice114 & ~state.slice3;
          state.slice13 = ~state.slice27 & state.slice35;
          state.slice13 = state.slice57 & ~state.slice13;
          // The method ends with this write into slice130. Nothing is returned, so everything the
          // circuit produced is what these in-place writes left in the state.
          state.slice151 = state.slice35 | state.slice27;
          state.slice151 = state.slice97 ^ state.slice151;
          state.slice130 = state.slice151 | state.slice57;
  }
}
