/*
 * Evaluates a fixed circuit of XOR, AND, OR and AND-NOT gates over the word fields of one
 * CipherState, and writes every result straight back into those fields. Each bitwise operator acts
 * on all bit positions at once, so every bit position of the words is an independent lane running
 * the same circuit. The constructor binds the state, and each call to apply runs the whole circuit
 * once, straight through, in a fixed order. Many fields double as scratch registers, so the order
 * of statements is what gives each read the value it needs.
 */
package unnamed;

/**
 * Bitsliced boolean circuit that updates the words of the shared cipher state in place.
 * The byte arrays passed to {@link #transform(byte[], byte[])} are not read.
 */
final class BitslicedSbox implements BlockTransform {
	
	/**
	 * Reference to the state whose wire fields are both the circuit's inputs and its outputs, and
	 * the only data apply touches. Since a Java field assignment shares the object rather than
	 * copying it, every other holder of the same CipherState sees each update made here.
	 */
	private CipherState state;
	
	/**
	 * Stores the given state without checking it. A null argument is accepted here and fails only
	 * later, with a NullPointerException on the first field access inside apply. Constructing the
	 * object does no work on the state.
	 */
	BitslicedSbox(final CipherState cipherState) {
		this.state = cipherState;
	}

	/**
	 * Runs the circuit in one pass with no loops or branches, so the same gates execute whatever
	 * the data. A second call does not repeat the first: many words are XORed with their own
	 * previous content, so it starts from the first call's outputs and yields a different state.
	 */
	@Override
	public final void transform(byte[] b, byte[] in) {
		// The two XORs build the three-way parity wire120 ^ wire160 ^ wire25 in place. For lane
		// values 1, 1, 0 that gives 0; for 1, 0, 0 it gives 1. The parity is then folded into
		// wire148, which flips exactly where the parity is odd.
		state.wire160 = state.wire120 ^ state.wire160;
		state.wire160 = state.wire160 ^ state.wire25;
		state.wire148 = state.wire160 ^ state.wire148;
		// wire121 still holds its incoming value here. The pair of statements sets wire121 =
		// wire150 ^ (wire25 & wire121), and it must run before wire150 is overwritten just after,
		// or it would pick up the new wire150.
		state.wire121 = state.wire25 & state.wire121;
		state.wire121 = state.wire150 ^ state.wire121;
		// From here until its next rewrite, wire150 is scratch holding wire1 ^ wire55 rather than
		// its incoming value. The following terms built into wire160, wire120 and wire135 all read
		// this derived value.
		state.wire150 = state.wire1 ^ state.wire55;
		state.wire160 = state.wire150 ^ state.wire39;
		// An OR followed by XOR with wire150 reduces to wire39 & ~wire150. A lane with wire39 = 1,
		// wire150 = 0 gives (1|0)^0 = 1, and with both 1 it gives (1|1)^1 = 0. So only lanes with
		// wire39 set and wire150 clear reach wire73.
		state.wire120 = state.wire39 | state.wire150;
		state.wire120 = state.wire150 ^ state.wire120;
		state.wire73 = state.wire120 ^ state.wire73;
		// wire39 | wire150 is computed again because the previous XOR overwrote wire120. This copy
		// is masked with ~wire63 and combined with wire155 before it is folded into wire145.
		state.wire120 = state.wire39 | state.wire150;
		state.wire120 = state.wire120 & ~state.wire63;
		state.wire120 = state.wire155 ^ state.wire120;
		state.wire145 = state.wire120 ^ state.wire145;
		// Restarts wire120 as wire55 ^ (wire1 & ~wire39), then ORs in wire63, XORs wire138, ORs
		// wire47 and XORs wire73. That last read must come before wire73 is rebuilt from scratch
		// on the following statements, or wire120 would take the new value instead.
		state.wire120 = state.wire1 & ~state.wire39;
		state.wire120 = state.wire55 ^ state.wire120;
		state.wire120 = state.wire63 | state.wire120;
		state.wire120 = state.wire138 ^ state.wire120;
		state.wire120 = state.wire47 | state.wire120;
		state.wire120 = state.wire73 ^ state.wire120;
		// wire73 starts a new chain, ((wire1 ^ wire17) & wire25) ^ wire147, kept only where wire63
		// is set and the chain is clear. It is then XORed with wire121, so wire121 must already
		// hold its updated value here.
		state.wire73 = state.wire1 ^ state.wire17;
		state.wire73 = state.wire73 & state.wire25;
		state.wire73 = state.wire147 ^ state.wire73;
		state.wire73 = state.wire63 & ~state.wire73;
		state.wire73 = state.wire121 ^ state.wire73;
		// The chain is XORed into wire99 and then into wire26, so wire26 absorbs both the circuit
		// output and the old wire99. The two terms taken next, wire26 & ~wire42 and wire42 |
		// wire26, read the new wire26 and are reused much later.
		state.wire99 = state.wire73 ^ state.wire99;
		state.wire26 = state.wire99 ^ state.wire26;
		state.wire99 = state.wire26 & ~state.wire42;
		state.wire73 = state.wire42 | state.wire26;
		// wire147 becomes the lane-wise AND of wire55 and wire1, a shared term feeding wire138,
		// wire135 and wire91. It is later narrowed to wire55 & ~wire147, which equals wire55 &
		// ~wire1.
		state.wire147 = state.wire55 & state.wire1;
		state.wire138 = state.wire147 & state.wire63;
		state.wire138 = state.wire141 ^ state.wire138;
		state.wire138 = state.wire138 & ~state.wire47;
		state.wire135 = state.wire147 ^ state.wire135;
		state.wire70 = state.wire135 ^ state.wire70;
		state.wire70 = state.wire47 | state.wire70;
		// wire150 still holds wire1 ^ wire55 here, so wire135 becomes (wire1 ^ wire55) ^ (wire147
		// & ~wire39). It is then ORed with wire63 and XORed with wire160 before wire85 takes it.
		state.wire135 = state.wire147 & ~state.wire39;
		state.wire135 = state.wire150 ^ state.wire135;
		state.wire135 = state.wire63 | state.wire135;
		state.wire135 = state.wire160 ^ state.wire135;
		// The chain through wire85 ends by updating wire58. The two AND-NOT terms taken right
		// after, wire42 & ~wire58 and wire26 & ~wire58, therefore see the new wire58.
		state.wire85 = state.wire135 ^ state.wire85;
		state.wire85 = state.wire85 | state.wire31;
		state.wire85 = state.wire72 ^ state.wire85;
		state.wire58 = state.wire85 ^ state.wire58;
		state.wire85 = state.wire42 & ~state.wire58;
		state.wire72 = state.wire26 & ~state.wire58;
		// wire91 is read into wire135 before it is overwritten. The next two statements make
		// wire91 = wire147 ^ (wire147 & ~wire39), which equals wire147 & wire39: wire147 = 1,
		// wire39 = 1 gives 1 ^ 0 = 1, while wire39 = 0 gives 1 ^ 1 = 0.
		state.wire135 = state.wire39 | state.wire147;
		state.wire135 = state.wire91 ^ state.wire135;
		state.wire91 = state.wire147 & ~state.wire39;
		state.wire91 = state.wire147 ^ state.wire91;
		state.wire150 = state.wire91 & ~state.wire63;
		state.wire150 = state.wire89 ^ state.wire150;
		state.wire138 = state.wire150 ^ state.wire138;
		state.wire138 = state.wire138 | state.wire31;
		state.wire138 = state.wire120 ^ state.wire138;
		// wire60 takes its new value here. The long block that follows builds products of wire60
		// with wire6, wire14 and wire38, and each of them must come after this update or it would
		// mix old and new wire60.
		state.wire60 = state.wire138 ^ state.wire60;
		// wire138 keeps wire6 & wire60 for a later XOR. wire120 becomes wire60 ^ (wire6 & ~wire60
		// & wire14), which equals wire60 | (wire6 & wire14). With wire60 = 0, wire6 = 1, wire14 =
		// 1 it gives 1, and any lane with wire60 = 1 also gives 1, since the AND term is then 0.
		state.wire138 = state.wire6 & state.wire60;
		state.wire120 = state.wire6 & ~state.wire60;
		state.wire120 = state.wire120 & state.wire14;
		state.wire120 = state.wire60 ^ state.wire120;
		state.wire111 = state.wire60 ^ state.wire111;
		// wire89 and the second wire150 get the same value, wire6 & wire60 & ~wire38. wire89 keeps
		// it for a later OR with wire30, while wire150 goes on to become wire60 ^ that term, which
		// is XORed into wire161.
		state.wire150 = state.wire60 & ~state.wire38;
		state.wire89 = state.wire6 & state.wire150;
		state.wire150 = state.wire6 & state.wire150;
		state.wire150 = state.wire60 ^ state.wire150;
		state.wire161 = state.wire150 ^ state.wire161;
		// Reuses wire150 after it has been folded into wire161, forming (wire150 & ~wire14) ^
		// wire60. Lanes where wire14 is set collapse back to plain wire60.
		state.wire150 = state.wire150 & ~state.wire14;
		state.wire150 = state.wire60 ^ state.wire150;
		// wire141 starts as wire38 & ~wire60. wire155 becomes that term with the wire6 lanes
		// removed, since x ^ (wire6 & x) equals x & ~wire6, and is then masked by ~wire14. wire141
		// itself becomes wire111 ^ (wire14 & ~(wire6 & wire141)).
		state.wire141 = state.wire38 & ~state.wire60;
		state.wire155 = state.wire6 & state.wire141;
		state.wire155 = state.wire141 ^ state.wire155;
		state.wire155 = state.wire155 & ~state.wire14;
		state.wire141 = state.wire6 & state.wire141;
		state.wire141 = state.wire14 & ~state.wire141;
		state.wire141 = state.wire111 ^ state.wire141;
		// wire111 is reused twice in this block, first as wire38 | wire60 and then as wire38 &
		// wire60. Each form is consumed before the next overwrite. Its own XOR with wire60
		// happened earlier and was read into wire141 first.
		state.wire111 = state.wire38 | state.wire60;
		state.wire106 = state.wire6 & ~state.wire111;
		state.wire138 = state.wire111 ^ state.wire138;
		state.wire138 = state.wire14 & ~state.wire138;
		// Because wire111 is wire38 | wire60, wire111 & ~wire60 equals wire38 & ~wire60. For
		// wire38 = 1, wire60 = 0, wire6 = 0 the three statements give 1, then 0 & ~1 = 0, then 1 ^
		// 0 = 1.
		state.wire132 = state.wire111 & ~state.wire60;
		state.wire132 = state.wire6 & ~state.wire132;
		state.wire132 = state.wire111 ^ state.wire132;
		// wire111 now holds wire38 & wire60, the OR form having had its last read just above.
		// wire97, wire108, wire110, wire92 and wire136 all build on this AND form.
		state.wire111 = state.wire38 & state.wire60;
		state.wire97 = state.wire111 ^ state.wire6;
		state.wire97 = state.wire14 | state.wire97;
		state.wire108 = state.wire60 & ~state.wire111;
		state.wire110 = state.wire6 & ~state.wire108;
		// wire66 captures wire110 & wire14 before wire110 is widened by the OR with wire14 and
		// XORed with wire159. wire159 is read here, and again when building wire92, before it is
		// replaced with wire38 ^ wire60.
		state.wire66 = state.wire110 & state.wire14;
		state.wire110 = state.wire14 | state.wire110;
		state.wire110 = state.wire159 ^ state.wire110;
		state.wire108 = state.wire6 & ~state.wire108;
		state.wire108 = state.wire111 ^ state.wire108;
		state.wire97 = state.wire108 ^ state.wire97;
		state.wire92 = state.wire111 ^ state.wire92;
		state.wire92 = state.wire14 & state.wire92;
		state.wire92 = state.wire159 ^ state.wire92;
		// wire159 becomes the parity wire38 ^ wire60 and serves once as a mask for wire136. It
		// then gains wire6, so wire66 is XORed with wire38 ^ wire60 ^ wire6.
		state.wire159 = state.wire38 ^ state.wire60;
		state.wire136 = state.wire6 & ~state.wire159;
		state.wire136 = state.wire111 ^ state.wire136;
		state.wire138 = state.wire136 ^ state.wire138;
		state.wire159 = state.wire159 ^ state.wire6;
		state.wire66 = state.wire159 ^ state.wire66;
		// wire91 still holds wire147 & wire39 from above, and wire109 still holds its incoming
		// value. The chain passes through wire47, wire109, wire31 and wire145 and ends in wire10.
		state.wire157 = state.wire91 ^ state.wire157;
		state.wire157 = state.wire47 | state.wire157;
		state.wire157 = state.wire109 ^ state.wire157;
		state.wire157 = state.wire157 & ~state.wire31;
		state.wire157 = state.wire145 ^ state.wire157;
		state.wire10 = state.wire157 ^ state.wire10;
		// wire147 is wire55 & wire1 at this point, so wire55 & ~wire147 reduces to wire55 &
		// ~wire1. For wire55 = 1, wire1 = 1 it gives 1 & ~1 = 0, and for wire55 = 1, wire1 = 0 it
		// gives 1.
		state.wire147 = state.wire55 & ~state.wire147;
		state.wire147 = state.wire39 | state.wire147;
		state.wire147 = state.wire154 ^ state.wire147;
		// wire154 is derived from the new wire147 before wire147 is masked with ~wire63. Reversing
		// the two would feed the masked value into wire154, and through it into wire64 and wire70.
		state.wire154 = state.wire63 & ~state.wire147;
		state.wire154 = state.wire160 ^ state.wire154;
		state.wire64 = state.wire154 ^ state.wire64;
		state.wire147 = state.wire147 & ~state.wire63;
		state.wire147 = state.wire135 ^ state.wire147;
		state.wire70 = state.wire147 ^ state.wire70;
		state.wire70 = state.wire70 & ~state.wire31;
		state.wire70 = state.wire64 ^ state.wire70;
		// wire8 is updated here, and the statements after it store its pairings with wire32 in
		// separate words. wire64, wire154 and wire157 all equal wire8 & wire32. wire70 and wire145
		// both equal wire8 & ~wire32. Each copy is later changed in a different way.
		state.wire8 = state.wire70 ^ state.wire8;
		state.wire70 = state.wire8 & ~state.wire32;
		state.wire64 = state.wire8 & state.wire32;
		state.wire147 = state.wire64 & ~state.wire24;
		state.wire135 = state.wire64 & ~state.wire24;
		state.wire154 = state.wire8 & state.wire32;
		// wire32 ^ (wire8 & ~wire32) equals wire8 | wire32. A lane with wire32 = 1 gives 1 ^ 0 =
		// 1, and a lane with wire32 = 0 gives wire8.
		state.wire160 = state.wire8 & ~state.wire32;
		state.wire160 = state.wire32 ^ state.wire160;
		state.wire157 = state.wire8 & state.wire32;
		state.wire145 = state.wire8 & ~state.wire32;
		// wire109 is set to wire9 & ~wire1 from the incoming wire9, which is replaced only much
		// later. The chain carries this term, together with the wire121 value set near the start,
		// through wire126 and wire151 into wire30.
		state.wire109 = state.wire9 & ~state.wire1;
		state.wire126 = state.wire109 ^ state.wire126;
		state.wire126 = state.wire126 & ~state.wire63;
		state.wire126 = state.wire121 ^ state.wire126;
		state.wire151 = state.wire126 ^ state.wire151;
		// wire30 takes its new value, and every following term built from wire0, wire30 and wire54
		// depends on it. The earlier words wire89, wire132 and wire155 are each ORed with the new
		// wire30 right away.
		state.wire30 = state.wire151 ^ state.wire30;
		state.wire89 = state.wire30 | state.wire89;
		state.wire89 = state.wire120 ^ state.wire89;
		state.wire132 = state.wire30 | state.wire132;
		state.wire132 = state.wire108 ^ state.wire132;
		state.wire155 = state.wire30 | state.wire155;
		state.wire155 = state.wire97 ^ state.wire155;
		state.wire143 = state.wire30 ^ state.wire143;
		// wire97 = wire0 | wire30, so wire108 = wire97 & ~wire30 equals wire0 & ~wire30. With
		// wire0 = 1, wire30 = 1 this gives 1 & 0 = 0.
		state.wire97 = state.wire0 | state.wire30;
		state.wire108 = state.wire97 & ~state.wire30;
		state.wire120 = state.wire54 & ~state.wire108;
		state.wire120 = state.wire0 ^ state.wire120;
		// wire97 ^ (wire54 & ~wire97) equals wire97 | wire54, that is wire0 | wire30 | wire54.
		// wire126 keeps the bare AND-NOT term for a later XOR with wire81.
		state.wire151 = state.wire54 & ~state.wire97;
		state.wire151 = state.wire97 ^ state.wire151;
		state.wire126 = state.wire54 & ~state.wire97;
		// wire121 is overwritten with wire0 & wire30 only after its old value was last read into
		// wire126. wire91, wire159 and wire136 each take wire54 & wire121. wire159 keeps the bare
		// product, while the other two XOR in a further input.
		state.wire121 = state.wire0 & state.wire30;
		state.wire91 = state.wire54 & state.wire121;
		state.wire91 = state.wire0 ^ state.wire91;
		state.wire159 = state.wire54 & state.wire121;
		state.wire136 = state.wire54 & state.wire121;
		state.wire136 = state.wire30 ^ state.wire136;
		// wire81 = wire0 & ~wire30 is a shared term. wire119, wire87, wire96 and wire163 each
		// start from wire54 & wire81, and wire81 itself finally narrows to the same product. So
		// all the copies begin equal and then diverge through their own XORs.
		state.wire81 = state.wire0 & ~state.wire30;
		state.wire126 = state.wire81 ^ state.wire126;
		state.wire119 = state.wire54 & state.wire81;
		state.wire77 = state.wire81 ^ state.wire54;
		state.wire87 = state.wire54 & state.wire81;
		state.wire87 = state.wire30 ^ state.wire87;
		state.wire96 = state.wire54 & state.wire81;
		state.wire163 = state.wire54 & state.wire81;
		state.wire163 = state.wire121 ^ state.wire163;
		state.wire81 = state.wire54 & state.wire81;
		state.wire111 = state.wire111 & ~state.wire30;
		state.wire111 = state.wire106 ^ state.wire111;
		state.wire106 = state.wire54 & state.wire30;
		state.wire106 = state.wire121 ^ state.wire106;
		// wire164 starts as wire30 & ~wire0 and is XORed into wire119 while still unmasked. Only
		// then is it ANDed with wire54, so the order decides which form wire119 receives.
		state.wire164 = state.wire30 & ~state.wire0;
		state.wire119 = state.wire164 ^ state.wire119;
		state.wire164 = state.wire54 & state.wire164;
		state.wire138 = state.wire30 | state.wire138;
		state.wire138 = state.wire141 ^ state.wire138;
		state.wire141 = state.wire54 & state.wire30;
		state.wire141 = state.wire0 ^ state.wire141;
		state.wire161 = state.wire161 & ~state.wire30;
		state.wire161 = state.wire92 ^ state.wire161;
		state.wire110 = state.wire110 & ~state.wire30;
		state.wire110 = state.wire66 ^ state.wire110;
		// wire66 is reused after its earlier value was consumed by wire110. It now holds wire0 ^
		// wire30, which feeds wire92, wire164 and wire96. It then becomes wire0 ^ (wire54 &
		// ~(wire0 ^ wire30)).
		state.wire66 = state.wire0 ^ state.wire30;
		state.wire92 = state.wire54 & ~state.wire66;
		state.wire164 = state.wire66 ^ state.wire164;
		state.wire96 = state.wire66 ^ state.wire96;
		state.wire66 = state.wire54 & ~state.wire66;
		state.wire66 = state.wire0 ^ state.wire66;
		state.wire150 = state.wire150 & ~state.wire30;
		state.wire150 = state.wire83 ^ state.wire150;
		// The chain through wire67, wire122 and wire95 updates wire40. wire13 and wire67 are read
		// along the way, before the following statements overwrite them with pairings of wire24
		// and wire40.
		state.wire67 = state.wire109 ^ state.wire67;
		state.wire122 = state.wire67 ^ state.wire122;
		state.wire95 = state.wire122 ^ state.wire95;
		state.wire95 = state.wire33 & ~state.wire95;
		state.wire95 = state.wire13 ^ state.wire95;
		state.wire40 = state.wire95 ^ state.wire40;
		// This makes two pairs of equal values. wire95 and wire13 both become wire24 & ~wire40,
		// and wire122 and wire67 both become wire40 | wire24. Each copy is changed differently in
		// the wire2 block further down.
		state.wire95 = state.wire24 & ~state.wire40;
		state.wire13 = state.wire24 & ~state.wire40;
		state.wire122 = state.wire40 | state.wire24;
		state.wire67 = state.wire40 | state.wire24;
		// wire1 ^ (wire17 | wire1) equals wire17 & ~wire1: a lane with wire1 = 1 gives 1 ^ 1 = 0,
		// and a lane with wire1 = 0 gives wire17. The result is masked by wire25, combined with
		// wire156, and passes through wire90 into wire12.
		state.wire109 = state.wire17 | state.wire1;
		state.wire109 = state.wire1 ^ state.wire109;
		state.wire109 = state.wire109 & state.wire25;
		state.wire109 = state.wire156 ^ state.wire109;
		state.wire90 = state.wire109 ^ state.wire90;
		state.wire90 = state.wire33 & ~state.wire90;
		state.wire90 = state.wire148 ^ state.wire90;
		state.wire12 = state.wire90 ^ state.wire12;
		// wire104 is masked with ~wire2 while wire2 still has its incoming value, which is
		// replaced much later. The chain then runs through wire80, wire56 and wire124 to update
		// wire37.
		state.wire104 = state.wire104 & ~state.wire2;
		state.wire104 = state.wire139 ^ state.wire104;
		state.wire80 = state.wire104 ^ state.wire80;
		state.wire80 = state.wire56 | state.wire80;
		state.wire80 = state.wire124 ^ state.wire80;
		state.wire37 = state.wire80 ^ state.wire37;
		// With wire37 updated, each following pair has the form wireX = wireY ^ (wire37 & wireX),
		// or the same with ~wireX, so lanes where wire37 is 0 just get wireY. For wire37 = 0,
		// wire68 becomes wire18 before its OR with wire61; for wire37 = 1 it becomes wire18 ^
		// wire68.
		state.wire68 = state.wire37 & state.wire68;
		state.wire68 = state.wire18 ^ state.wire68;
		state.wire68 = state.wire68 | state.wire61;
		// wire18 was read into wire68 before being reused here. wire75 is read without being
		// changed; a few statements later it is replaced by the similar form wire144 ^ (wire37 &
		// wire75), so wire18 and wire75 see the same incoming wire75.
		state.wire18 = state.wire37 & state.wire75;
		state.wire18 = state.wire65 ^ state.wire18;
		state.wire18 = state.wire130 | state.wire18;
		state.wire140 = state.wire37 & state.wire140;
		state.wire140 = state.wire94 ^ state.wire140;
		state.wire78 = state.wire37 & ~state.wire78;
		state.wire78 = state.wire128 ^ state.wire78;
		state.wire74 = state.wire37 & state.wire74;
		state.wire74 = state.wire76 ^ state.wire74;
		state.wire74 = state.wire74 | state.wire61;
		state.wire76 = state.wire37 & ~state.wire118;
		state.wire76 = state.wire79 ^ state.wire76;
		// wire18 is closed off by an XOR with wire76. wire76 was built from wire37 & ~wire118 with
		// the incoming wire118. The same gated term is formed again later for wire118 itself, and
		// no statement in between writes wire118.
		state.wire18 = state.wire76 ^ state.wire18;
		state.wire75 = state.wire37 & state.wire75;
		state.wire75 = state.wire144 ^ state.wire75;
		state.wire75 = state.wire130 | state.wire75;
		state.wire125 = state.wire37 & state.wire125;
		state.wire125 = state.wire71 ^ state.wire125;
		state.wire125 = state.wire125 & ~state.wire61;
		state.wire84 = state.wire37 & ~state.wire84;
		state.wire84 = state.wire69 ^ state.wire84;
		state.wire68 = state.wire84 ^ state.wire68;
		// wire16 is updated here. The next block forms products of wire16, wire32 and wire8,
		// masked by wire24 and wire0, using wire68 as scratch for wire32 & wire16.
		state.wire16 = state.wire68 ^ state.wire16;
		state.wire68 = state.wire32 & state.wire16;
		state.wire157 = state.wire68 ^ state.wire157;
		state.wire157 = state.wire24 | state.wire157;
		state.wire84 = state.wire32 & ~state.wire68;
		// wire84 becomes wire68 ^ (wire8 & ~(wire32 & ~wire68)). Since wire68 is wire32 & wire16,
		// the inner term wire32 & ~wire68 is just wire32 & ~wire16.
		state.wire84 = state.wire8 & ~state.wire84;
		state.wire84 = state.wire68 ^ state.wire84;
		state.wire69 = state.wire8 & state.wire68;
		state.wire71 = state.wire8 & state.wire16;
		state.wire144 = state.wire71 & ~state.wire24;
		state.wire144 = state.wire160 ^ state.wire144;
		state.wire71 = state.wire24 | state.wire71;
		// wire76 = (wire32 & ~wire16) ^ wire8, so wire32 = 1, wire16 = 0, wire8 = 1 gives 1 ^ 1 =
		// 0. It is XORed into wire135, which then drops the lanes where wire0 is set.
		state.wire76 = state.wire32 & ~state.wire16;
		state.wire76 = state.wire76 ^ state.wire8;
		state.wire135 = state.wire76 ^ state.wire135;
		state.wire135 = state.wire135 & ~state.wire0;
		// wire79 = wire16 & ~wire32 is read into wire128, wire154 and wire144 before it is widened
		// by the OR with wire24. All three therefore see the narrow form.
		state.wire79 = state.wire16 & ~state.wire32;
		state.wire128 = state.wire8 & state.wire79;
		state.wire128 = state.wire68 ^ state.wire128;
		state.wire128 = state.wire24 | state.wire128;
		state.wire128 = state.wire84 ^ state.wire128;
		state.wire154 = state.wire79 ^ state.wire154;
		state.wire84 = state.wire154 & ~state.wire24;
		state.wire84 = state.wire70 ^ state.wire84;
		state.wire84 = state.wire84 & ~state.wire0;
		state.wire84 = state.wire144 ^ state.wire84;
		state.wire154 = state.wire24 & ~state.wire154;
		state.wire154 = state.wire70 ^ state.wire154;
		state.wire154 = state.wire0 | state.wire154;
		state.wire144 = state.wire79 & ~state.wire0;
		state.wire79 = state.wire79 | state.wire24;
		// wire68 is reused as wire16 | wire32. wire94 = wire68 & ~wire32 then equals wire16 &
		// ~wire32, the value wire79 held before its OR.
		state.wire68 = state.wire16 | state.wire32;
		state.wire94 = state.wire68 ^ state.wire8;
		state.wire157 = state.wire94 ^ state.wire157;
		state.wire94 = state.wire68 & ~state.wire32;
		state.wire145 = state.wire94 ^ state.wire145;
		state.wire65 = state.wire145 | state.wire24;
		state.wire65 = state.wire64 ^ state.wire65;
		state.wire65 = state.wire65 & ~state.wire0;
		state.wire145 = state.wire145 | state.wire24;
		state.wire145 = state.wire76 ^ state.wire145;
		state.wire154 = state.wire145 ^ state.wire154;
		// wire68 ^ (wire8 & ~wire68) equals wire68 | wire8, that is wire8 | wire16 | wire32. It is
		// then kept only where wire24 is set and it is clear, and XORed with wire160.
		state.wire145 = state.wire8 & ~state.wire68;
		state.wire145 = state.wire68 ^ state.wire145;
		state.wire145 = state.wire24 & ~state.wire145;
		state.wire145 = state.wire160 ^ state.wire145;
		state.wire144 = state.wire145 ^ state.wire144;
		// wire145 and wire160 are reused. wire145 = wire16 ^ wire32 feeds wire71, wire147 and
		// wire69, while wire160 = (wire8 & wire145) ^ wire94.
		state.wire145 = state.wire16 ^ state.wire32;
		state.wire160 = state.wire8 & state.wire145;
		state.wire160 = state.wire94 ^ state.wire160;
		state.wire79 = state.wire160 ^ state.wire79;
		state.wire79 = state.wire79 & ~state.wire0;
		state.wire79 = state.wire128 ^ state.wire79;
		state.wire71 = state.wire145 ^ state.wire71;
		state.wire135 = state.wire71 ^ state.wire135;
		state.wire147 = state.wire145 ^ state.wire147;
		state.wire147 = state.wire0 | state.wire147;
		state.wire147 = state.wire157 ^ state.wire147;
		state.wire69 = state.wire145 ^ state.wire69;
		state.wire69 = state.wire24 & state.wire69;
		state.wire69 = state.wire70 ^ state.wire69;
		state.wire65 = state.wire69 ^ state.wire65;
		// The wire37-gated form returns for wire115, wire118, wire107 and wire117. wire107's chain
		// ends in wire22, which at once gates wire111, wire89, wire132 and wire161 and so updates
		// wire29, wire33, wire51 and wire55.
		state.wire115 = state.wire37 & state.wire115;
		state.wire115 = state.wire131 ^ state.wire115;
		state.wire75 = state.wire115 ^ state.wire75;
		state.wire118 = state.wire37 & ~state.wire118;
		state.wire118 = state.wire133 ^ state.wire118;
		state.wire118 = state.wire118 | state.wire130;
		state.wire107 = state.wire37 & ~state.wire107;
		state.wire107 = state.wire114 ^ state.wire107;
		state.wire107 = state.wire107 & ~state.wire61;
		state.wire107 = state.wire78 ^ state.wire107;
		state.wire22 = state.wire107 ^ state.wire22;
		// wire111 still holds the value built in the wire30 block. So wire22 & ~wire111 depends on
		// both the new wire22 and that earlier result.
		state.wire111 = state.wire22 & ~state.wire111;
		state.wire111 = state.wire110 ^ state.wire111;
		state.wire29 = state.wire111 ^ state.wire29;
		state.wire89 = state.wire89 & state.wire22;
		state.wire89 = state.wire150 ^ state.wire89;
		state.wire33 = state.wire89 ^ state.wire33;
		state.wire132 = state.wire22 & ~state.wire132;
		state.wire132 = state.wire138 ^ state.wire132;
		state.wire51 = state.wire132 ^ state.wire51;
		state.wire161 = state.wire22 & ~state.wire161;
		state.wire161 = state.wire155 ^ state.wire161;
		state.wire55 = state.wire161 ^ state.wire55;
		state.wire117 = state.wire37 & ~state.wire117;
		state.wire117 = state.wire142 ^ state.wire117;
		state.wire118 = state.wire117 ^ state.wire118;
		// The chain through wire59 and wire75 updates wire62. Most of the following statements
		// then use wire62 as a mask for words prepared in the wire30 block.
		state.wire117 = state.wire59 & state.wire118;
		state.wire117 = state.wire75 ^ state.wire117;
		state.wire62 = state.wire117 ^ state.wire62;
		// wire117 is rebuilt from wire163 masked by ~wire62 and XORed with wire66 while wire66
		// still holds its earlier value; wire66 is overwritten on the next statement. The result
		// is kept only where wire38 is set and the XOR is clear.
		state.wire117 = state.wire163 & ~state.wire62;
		state.wire117 = state.wire66 ^ state.wire117;
		state.wire117 = state.wire38 & ~state.wire117;
		state.wire66 = state.wire120 & ~state.wire62;
		state.wire66 = state.wire136 ^ state.wire66;
		state.wire97 = state.wire97 & ~state.wire62;
		state.wire97 = state.wire91 ^ state.wire97;
		state.wire97 = state.wire38 & ~state.wire97;
		// This is the common shape of the block, wireX = wireY ^ (wireX & ~wire62). With wire62 =
		// 1, wire87 becomes wire120; with wire62 = 0, it becomes wire87 ^ wire120.
		state.wire87 = state.wire87 & ~state.wire62;
		state.wire87 = state.wire120 ^ state.wire87;
		state.wire91 = state.wire62 & ~state.wire119;
		state.wire91 = state.wire121 ^ state.wire91;
		state.wire151 = state.wire151 & ~state.wire62;
		state.wire151 = state.wire30 ^ state.wire151;
		state.wire97 = state.wire151 ^ state.wire97;
		state.wire97 = state.wire46 | state.wire97;
		state.wire151 = state.wire120 & ~state.wire62;
		state.wire151 = state.wire163 ^ state.wire151;
		state.wire151 = state.wire38 & state.wire151;
		state.wire141 = state.wire62 | state.wire141;
		state.wire141 = state.wire77 ^ state.wire141;
		state.wire151 = state.wire141 ^ state.wire151;
		state.wire97 = state.wire151 ^ state.wire97;
		state.wire11 = state.wire97 ^ state.wire11;
		state.wire65 = state.wire65 & ~state.wire62;
		state.wire65 = state.wire154 ^ state.wire65;
		// wire31 takes its new value, and the next six words are its pairings with wire55. wire97
		// and wire77 both equal wire31 & ~wire55. wire141 equals wire55 & ~wire31 like wire142,
		// since wire55 & ~(wire55 & wire31) drops the lanes where both are set.
		state.wire31 = state.wire65 ^ state.wire31;
		state.wire65 = state.wire31 | state.wire55;
		state.wire97 = state.wire65 & ~state.wire55;
		state.wire151 = state.wire55 & state.wire31;
		state.wire141 = state.wire55 & ~state.wire151;
		state.wire77 = state.wire31 & ~state.wire55;
		state.wire136 = state.wire31 ^ state.wire55;
		state.wire142 = state.wire55 & ~state.wire31;
		state.wire96 = state.wire96 & ~state.wire62;
		state.wire96 = state.wire108 ^ state.wire96;
		state.wire108 = state.wire62 | state.wire164;
		state.wire108 = state.wire126 ^ state.wire108;
		state.wire108 = state.wire38 & ~state.wire108;
		state.wire108 = state.wire87 ^ state.wire108;
		state.wire84 = state.wire62 | state.wire84;
		state.wire84 = state.wire135 ^ state.wire84;
		// wire84 gets wire130 XORed in unmasked, with wire130 still at its incoming value. wire130
		// is replaced only in the later wire113 step, after every read of its old value.
		state.wire84 = state.wire84 ^ state.wire130;
		state.wire135 = state.wire62 & ~state.wire0;
		state.wire135 = state.wire163 ^ state.wire135;
		state.wire135 = state.wire38 & state.wire135;
		state.wire135 = state.wire91 ^ state.wire135;
		state.wire135 = state.wire46 | state.wire135;
		state.wire135 = state.wire108 ^ state.wire135;
		// wire9 takes its new value here, well after its incoming value was used for wire109. That
		// early term therefore always sees the word as it was when apply started.
		state.wire9 = state.wire135 ^ state.wire9;
		state.wire159 = state.wire159 & ~state.wire62;
		state.wire159 = state.wire81 ^ state.wire159;
		state.wire159 = state.wire38 & ~state.wire159;
		state.wire159 = state.wire66 ^ state.wire159;
		state.wire106 = state.wire62 | state.wire106;
		state.wire106 = state.wire119 ^ state.wire106;
		state.wire117 = state.wire106 ^ state.wire117;
		state.wire79 = state.wire62 & ~state.wire79;
		state.wire79 = state.wire154 ^ state.wire79;
		state.wire27 = state.wire79 ^ state.wire27;
		state.wire79 = state.wire0 & ~state.wire62;
		state.wire79 = state.wire143 ^ state.wire79;
		state.wire79 = state.wire38 & ~state.wire79;
		state.wire144 = state.wire144 & ~state.wire62;
		state.wire144 = state.wire147 ^ state.wire144;
		// wire41 is updated and paired with wire33. wire144, wire147, wire154, wire119 and wire66
		// all equal wire33 & wire41, and wire143 equals wire33 & ~wire41. wire106 becomes wire41 ^
		// (wire33 & ~wire41), which equals wire41 | wire33.
		state.wire41 = state.wire144 ^ state.wire41;
		state.wire144 = state.wire33 & state.wire41;
		state.wire147 = state.wire33 & state.wire41;
		state.wire143 = state.wire33 & ~state.wire41;
		state.wire154 = state.wire33 & state.wire41;
		state.wire106 = state.wire33 & ~state.wire41;
		state.wire106 = state.wire41 ^ state.wire106;
		state.wire119 = state.wire33 & state.wire41;
		state.wire66 = state.wire33 & state.wire41;
		state.wire120 = state.wire62 | state.wire120;
		state.wire120 = state.wire92 ^ state.wire120;
		state.wire79 = state.wire120 ^ state.wire79;
		state.wire79 = state.wire79 & ~state.wire46;
		state.wire79 = state.wire159 ^ state.wire79;
		// wire61 is updated and at once XORed with the new wire31 into wire79. wire79's previous
		// value had just been consumed by wire61's own chain, so reusing it loses nothing.
		state.wire61 = state.wire79 ^ state.wire61;
		state.wire79 = state.wire61 ^ state.wire31;
		state.wire121 = state.wire62 | state.wire121;
		state.wire121 = state.wire164 ^ state.wire121;
		state.wire121 = state.wire38 & ~state.wire121;
		state.wire121 = state.wire96 ^ state.wire121;
		state.wire121 = state.wire46 | state.wire121;
		state.wire121 = state.wire117 ^ state.wire121;
		// wire121 gets wire59 XORed in unmasked. No statement in apply writes wire59, so it keeps
		// its incoming value throughout and masks wire118 next.
		state.wire121 = state.wire121 ^ state.wire59;
		state.wire118 = state.wire118 | state.wire59;
		state.wire118 = state.wire75 ^ state.wire118;
		// wire52 takes its new value. The block after it forms products of wire52, wire28, wire36
		// and wire44, gated by wire6 and wire60, to update wire3, wire5, wire23 and wire17.
		state.wire52 = state.wire118 ^ state.wire52;
		// wire118 = wire52 ^ (wire36 & ~(wire28 | wire52)). A lane with wire52 = 0, wire28 = 0,
		// wire36 = 1 gives 0 ^ 1 = 1, and any lane with wire52 = 1 gives 1.
		state.wire118 = state.wire28 | state.wire52;
		state.wire118 = state.wire36 & ~state.wire118;
		state.wire118 = state.wire52 ^ state.wire118;
		// wire75 = wire52 & ~wire28, so wire117 = wire52 & ~wire75 equals wire52 & wire28. wire164
		// = wire75 ^ (wire36 & wire75) equals wire75 & ~wire36.
		state.wire75 = state.wire52 & ~state.wire28;
		state.wire117 = state.wire52 & ~state.wire75;
		state.wire96 = state.wire44 | state.wire117;
		state.wire164 = state.wire36 & state.wire75;
		state.wire164 = state.wire75 ^ state.wire164;
		state.wire152 = state.wire75 ^ state.wire152;
		state.wire152 = state.wire152 & ~state.wire44;
		state.wire152 = state.wire123 ^ state.wire152;
		state.wire152 = state.wire6 & state.wire152;
		state.wire159 = state.wire36 & state.wire75;
		state.wire129 = state.wire75 ^ state.wire129;
		state.wire152 = state.wire129 ^ state.wire152;
		state.wire152 = state.wire152 & ~state.wire60;
		state.wire129 = state.wire36 & ~state.wire52;
		// These three statements form a per-lane select: wire102 becomes wire52 where wire44 is 1
		// and keeps its incoming value where wire44 is 0. For wire44 = 1 the masked term is 0,
		// leaving wire52. For wire44 = 0 it is wire52 ^ wire102, and XOR with wire52 cancels back
		// to wire102.
		state.wire102 = state.wire52 ^ state.wire102;
		state.wire102 = state.wire102 & ~state.wire44;
		state.wire102 = state.wire52 ^ state.wire102;
		state.wire102 = state.wire6 & state.wire102;
		state.wire102 = state.wire118 ^ state.wire102;
		state.wire102 = state.wire60 | state.wire102;
		state.wire118 = state.wire52 & ~state.wire44;
		state.wire118 = state.wire164 ^ state.wire118;
		state.wire118 = state.wire6 & state.wire118;
		state.wire118 = state.wire112 ^ state.wire118;
		state.wire118 = state.wire60 | state.wire118;
		// wire112 is reused as wire28 & ~wire52 after its incoming value was last read by wire118.
		// wire120, wire159 and wire92 are derived from it first. Only then does it become wire6 &
		// ~((wire28 ^ (wire36 & wire112)) & wire44).
		state.wire112 = state.wire28 & ~state.wire52;
		state.wire120 = state.wire36 & ~state.wire112;
		state.wire120 = state.wire52 ^ state.wire120;
		state.wire120 = state.wire44 | state.wire120;
		state.wire120 = state.wire159 ^ state.wire120;
		state.wire120 = state.wire6 & state.wire120;
		state.wire159 = state.wire36 & ~state.wire112;
		state.wire159 = state.wire159 & ~state.wire44;
		state.wire92 = state.wire112 & ~state.wire44;
		state.wire112 = state.wire36 & state.wire112;
		state.wire112 = state.wire28 ^ state.wire112;
		state.wire112 = state.wire112 & state.wire44;
		state.wire112 = state.wire6 & ~state.wire112;
		state.wire81 = state.wire28 & state.wire52;
		state.wire135 = state.wire36 & state.wire81;
		state.wire135 = state.wire52 ^ state.wire135;
		state.wire135 = state.wire135 & ~state.wire44;
		state.wire135 = state.wire164 ^ state.wire135;
		state.wire135 = state.wire6 & ~state.wire135;
		state.wire81 = state.wire81 ^ state.wire36;
		state.wire81 = state.wire81 & state.wire44;
		state.wire81 = state.wire123 ^ state.wire81;
		state.wire81 = state.wire6 & state.wire81;
		// wire123's incoming value was last read by wire81, so it can now hold wire28 ^ wire52.
		// wire164, wire96, wire129 and wire117 all start from this parity.
		state.wire123 = state.wire28 ^ state.wire52;
		state.wire164 = state.wire36 & ~state.wire123;
		state.wire164 = state.wire117 ^ state.wire164;
		state.wire96 = state.wire164 ^ state.wire96;
		state.wire81 = state.wire96 ^ state.wire81;
		state.wire96 = state.wire123 ^ state.wire36;
		state.wire164 = state.wire96 ^ state.wire44;
		state.wire112 = state.wire164 ^ state.wire112;
		state.wire102 = state.wire112 ^ state.wire102;
		// wire3 is updated before wire106 is masked with ~wire3 and before wire102 is reused as
		// wire3 & wire33.
		state.wire3 = state.wire102 ^ state.wire3;
		state.wire106 = state.wire106 & ~state.wire3;
		state.wire102 = state.wire3 & state.wire33;
		state.wire129 = state.wire123 ^ state.wire129;
		state.wire159 = state.wire129 ^ state.wire159;
		state.wire135 = state.wire159 ^ state.wire135;
		state.wire118 = state.wire135 ^ state.wire118;
		state.wire5 = state.wire118 ^ state.wire5;
		// wire5 and wire51 give the next pairings. wire135 is their OR. wire159 and wire129 both
		// equal wire5 & ~wire51. wire112 is their AND, and wire164 = wire51 & ~wire112 equals
		// wire51 & ~wire5.
		state.wire118 = state.wire5 ^ state.wire51;
		state.wire135 = state.wire5 | state.wire51;
		state.wire159 = state.wire135 & ~state.wire51;
		state.wire129 = state.wire5 & ~state.wire51;
		state.wire112 = state.wire51 & state.wire5;
		state.wire164 = state.wire51 & ~state.wire112;
		state.wire117 = state.wire36 & state.wire123;
		state.wire117 = state.wire75 ^ state.wire117;
		state.wire92 = state.wire117 ^ state.wire92;
		state.wire117 = state.wire6 & state.wire92;
		state.wire117 = state.wire92 ^ state.wire117;
		state.wire117 = state.wire60 | state.wire117;
		state.wire117 = state.wire81 ^ state.wire117;
		// wire23 is updated, and wire79, which still holds wire61 ^ wire31, is immediately masked
		// with ~wire23.
		state.wire23 = state.wire117 ^ state.wire23;
		state.wire79 = state.wire79 & ~state.wire23;
		// wire123 ^ (wire36 & ~wire123) equals wire123 | wire36. With wire123 = 0 and wire36 = 1
		// it gives 0 ^ 1 = 1.
		state.wire117 = state.wire36 & ~state.wire123;
		state.wire117 = state.wire123 ^ state.wire117;
		state.wire117 = state.wire44 | state.wire117;
		state.wire117 = state.wire96 ^ state.wire117;
		state.wire120 = state.wire117 ^ state.wire120;
		state.wire152 = state.wire120 ^ state.wire152;
		// wire17 gets the result XORed in here, after its incoming value was used near the start
		// for wire73 and wire109.
		state.wire17 = state.wire152 ^ state.wire17;
		state.wire127 = state.wire37 & ~state.wire127;
		state.wire127 = state.wire82 ^ state.wire127;
		state.wire125 = state.wire127 ^ state.wire125;
		// wire4 is updated from the wire37-gated wire127 and the earlier wire125. The following
		// block combines wire4 with wire26, wire42, wire58 and wire12 to rebuild many scratch
		// words.
		state.wire4 = state.wire125 ^ state.wire4;
		state.wire149 = state.wire4 | state.wire149;
		state.wire149 = state.wire153 ^ state.wire149;
		state.wire149 = state.wire12 & ~state.wire149;
		// wire153 = wire26 & wire4, and wire125 = wire4 & ~wire153 equals wire4 & ~wire26. wire73
		// still holds wire42 | wire26 from near the start when wire125 is XORed into it.
		state.wire153 = state.wire26 & state.wire4;
		state.wire125 = state.wire4 & ~state.wire153;
		state.wire127 = state.wire42 | state.wire125;
		state.wire127 = state.wire153 ^ state.wire127;
		state.wire82 = state.wire58 | state.wire127;
		state.wire152 = state.wire58 | state.wire125;
		state.wire73 = state.wire125 ^ state.wire73;
		state.wire125 = state.wire125 ^ state.wire42;
		state.wire120 = state.wire42 | state.wire153;
		state.wire120 = state.wire4 ^ state.wire120;
		state.wire99 = state.wire153 ^ state.wire99;
		state.wire99 = state.wire58 | state.wire99;
		state.wire99 = state.wire120 ^ state.wire99;
		// wire153 ^ (wire42 | wire153) equals wire42 & ~wire153. A lane with wire153 = 1 gives 1 ^
		// 1 = 0, and a lane with wire153 = 0 gives wire42.
		state.wire120 = state.wire42 | state.wire153;
		state.wire120 = state.wire153 ^ state.wire120;
		state.wire120 = state.wire58 | state.wire120;
		state.wire117 = state.wire42 | state.wire153;
		state.wire96 = state.wire101 & state.wire4;
		state.wire96 = state.wire158 ^ state.wire96;
		state.wire96 = state.wire12 & ~state.wire96;
		state.wire123 = state.wire4 & ~state.wire42;
		state.wire81 = state.wire58 | state.wire123;
		state.wire81 = state.wire125 ^ state.wire81;
		// wire101 and wire158 were both read into wire96 in their incoming form. Only now are they
		// replaced with wire4-gated values, so moving these updates earlier would change wire96.
		state.wire101 = state.wire101 & ~state.wire4;
		state.wire101 = state.wire137 ^ state.wire101;
		state.wire149 = state.wire101 ^ state.wire149;
		state.wire158 = state.wire4 | state.wire158;
		state.wire158 = state.wire116 ^ state.wire158;
		state.wire116 = state.wire26 & ~state.wire4;
		state.wire103 = state.wire4 | state.wire103;
		state.wire103 = state.wire146 ^ state.wire103;
		state.wire96 = state.wire103 ^ state.wire96;
		state.wire134 = state.wire134 & state.wire4;
		state.wire134 = state.wire137 ^ state.wire134;
		// wire137 has just been read into wire134 with its previous value. It now becomes wire26 ^
		// wire4, and wire117, wire103 and wire101 derive from this parity.
		state.wire137 = state.wire26 ^ state.wire4;
		state.wire117 = state.wire137 ^ state.wire117;
		state.wire117 = state.wire117 & ~state.wire58;
		state.wire103 = state.wire137 & ~state.wire42;
		state.wire101 = state.wire42 | state.wire137;
		state.wire101 = state.wire116 ^ state.wire101;
		state.wire72 = state.wire101 ^ state.wire72;
		state.wire101 = state.wire137 & ~state.wire42;
		state.wire101 = state.wire26 ^ state.wire101;
		state.wire98 = state.wire98 & ~state.wire4;
		state.wire98 = state.wire146 ^ state.wire98;
		state.wire98 = state.wire12 & state.wire98;
		state.wire98 = state.wire158 ^ state.wire98;
		// wire98 feeds both wire63 and wire53. wire158 = wire149 ^ (wire58 & ~wire98) goes into
		// wire63, and (wire98 & ~wire58) ^ wire149 goes into wire53. So wire98 must not be masked
		// before wire158 is formed.
		state.wire158 = state.wire58 & ~state.wire98;
		state.wire158 = state.wire149 ^ state.wire158;
		state.wire63 = state.wire158 ^ state.wire63;
		state.wire98 = state.wire98 & ~state.wire58;
		state.wire98 = state.wire149 ^ state.wire98;
		state.wire53 = state.wire98 ^ state.wire53;
		// wire98, wire149 and wire158 all start as wire53 | wire29. wire158 then becomes wire29 ^
		// (wire53 | wire29), which is wire53 & ~wire29, and wire146 gets wire29 ^ wire53. wire98
		// and wire149 still hold the OR when apply returns.
		state.wire98 = state.wire53 | state.wire29;
		state.wire149 = state.wire53 | state.wire29;
		state.wire158 = state.wire53 | state.wire29;
		state.wire158 = state.wire29 ^ state.wire158;
		state.wire146 = state.wire29 ^ state.wire53;
		state.wire100 = state.wire100 & ~state.wire4;
		state.wire100 = state.wire162 ^ state.wire100;
		state.wire100 = state.wire12 & state.wire100;
		state.wire100 = state.wire134 ^ state.wire100;
		state.wire134 = state.wire58 | state.wire100;
		state.wire134 = state.wire96 ^ state.wire134;
		// wire35 is updated and paired with wire3 and wire11. wire162 = wire3 & ~(wire3 & ~wire35)
		// equals wire3 & wire35, the same as wire116. wire87 and wire126 both equal wire11 &
		// ~(wire35 | wire3).
		state.wire35 = state.wire134 ^ state.wire35;
		state.wire134 = state.wire3 & ~state.wire35;
		state.wire162 = state.wire3 & ~state.wire134;
		state.wire116 = state.wire35 & state.wire3;
		state.wire125 = state.wire35 & ~state.wire3;
		state.wire92 = state.wire3 | state.wire125;
		state.wire75 = state.wire125 & state.wire11;
		state.wire108 = state.wire125 & state.wire11;
		state.wire91 = state.wire35 ^ state.wire3;
		state.wire163 = state.wire35 | state.wire3;
		state.wire87 = state.wire11 & ~state.wire163;
		state.wire126 = state.wire11 & ~state.wire163;
		state.wire161 = state.wire163 & state.wire11;
		// wire100 is ANDed with wire58 only after wire134 has taken wire58 | wire100, and the
		// result updates wire49. From here wire100 is scratch for several separate terms built
		// from wire4, wire26 and wire42.
		state.wire100 = state.wire100 & state.wire58;
		state.wire100 = state.wire96 ^ state.wire100;
		state.wire49 = state.wire100 ^ state.wire49;
		state.wire100 = state.wire4 & ~state.wire42;
		state.wire100 = state.wire137 ^ state.wire100;
		state.wire120 = state.wire100 ^ state.wire120;
		state.wire100 = state.wire4 & ~state.wire26;
		state.wire96 = state.wire100 & ~state.wire42;
		state.wire96 = state.wire153 ^ state.wire96;
		state.wire155 = state.wire100 & ~state.wire42;
		state.wire155 = state.wire100 ^ state.wire155;
		state.wire117 = state.wire155 ^ state.wire117;
		state.wire100 = state.wire100 & ~state.wire42;
		state.wire100 = state.wire137 ^ state.wire100;
		state.wire82 = state.wire100 ^ state.wire82;
		state.wire100 = state.wire4 & ~state.wire42;
		state.wire100 = state.wire153 ^ state.wire100;
		state.wire100 = state.wire100 & ~state.wire58;
		// wire153 becomes wire4 | wire26 only after its AND form was last read into wire100.
		// wire137 then becomes wire153 ^ (wire153 & ~wire42), which is wire153 & wire42, and
		// wire123 becomes wire42 & ~wire153.
		state.wire153 = state.wire4 | state.wire26;
		state.wire100 = state.wire153 ^ state.wire100;
		state.wire137 = state.wire153 & ~state.wire42;
		state.wire137 = state.wire153 ^ state.wire137;
		state.wire137 = state.wire58 & state.wire137;
		state.wire137 = state.wire123 ^ state.wire137;
		state.wire123 = state.wire42 | state.wire153;
		state.wire123 = state.wire153 ^ state.wire123;
		state.wire155 = state.wire58 | state.wire123;
		state.wire155 = state.wire127 ^ state.wire155;
		state.wire152 = state.wire123 ^ state.wire152;
		state.wire127 = state.wire123 & state.wire58;
		// Because wire153 is wire4 | wire26, wire153 & ~wire4 equals wire26 & ~wire4. That term
		// goes into wire85, wire127 and wire132.
		state.wire132 = state.wire153 & ~state.wire4;
		state.wire85 = state.wire132 ^ state.wire85;
		state.wire127 = state.wire132 ^ state.wire127;
		state.wire132 = state.wire58 | state.wire132;
		state.wire132 = state.wire123 ^ state.wire132;
		state.wire103 = state.wire153 ^ state.wire103;
		state.wire103 = state.wire58 | state.wire103;
		state.wire103 = state.wire73 ^ state.wire103;
		state.wire93 = state.wire37 & ~state.wire93;
		state.wire93 = state.wire88 ^ state.wire93;
		state.wire74 = state.wire93 ^ state.wire74;
		// wire2 is updated, and the block after it builds products of wire2 with wire26, wire40,
		// wire24, wire10 and wire32. wire74 becomes wire2 ^ (wire26 & ~wire2), which equals wire2
		// | wire26.
		state.wire2 = state.wire74 ^ state.wire2;
		state.wire74 = state.wire26 & ~state.wire2;
		state.wire74 = state.wire2 ^ state.wire74;
		state.wire93 = state.wire2 & ~state.wire40;
		state.wire88 = state.wire2 ^ state.wire40;
		state.wire73 = state.wire2 & ~state.wire24;
		state.wire153 = state.wire73 & ~state.wire40;
		state.wire122 = state.wire73 ^ state.wire122;
		state.wire122 = state.wire32 & ~state.wire122;
		state.wire73 = state.wire2 & ~state.wire10;
		state.wire123 = state.wire40 | state.wire2;
		state.wire138 = state.wire24 & state.wire2;
		state.wire89 = state.wire138 & ~state.wire40;
		state.wire153 = state.wire138 ^ state.wire153;
		state.wire153 = state.wire32 | state.wire153;
		state.wire123 = state.wire138 ^ state.wire123;
		state.wire123 = state.wire123 ^ state.wire32;
		// wire138 is wire24 & wire2 here, so wire150 = wire2 & ~wire138 equals wire2 & ~wire24.
		// wire111 and wire110 then split wire40 | wire150 on wire32.
		state.wire150 = state.wire2 & ~state.wire138;
		state.wire111 = state.wire40 | state.wire150;
		state.wire110 = state.wire111 & ~state.wire32;
		state.wire111 = state.wire111 | state.wire32;
		state.wire93 = state.wire150 ^ state.wire93;
		state.wire107 = state.wire138 & ~state.wire32;
		state.wire78 = state.wire2 & ~state.wire32;
		state.wire114 = state.wire24 & ~state.wire2;
		state.wire115 = state.wire114 & ~state.wire40;
		state.wire131 = state.wire114 & ~state.wire40;
		state.wire131 = state.wire2 ^ state.wire131;
		state.wire131 = state.wire32 & state.wire131;
		state.wire131 = state.wire150 ^ state.wire131;
		state.wire95 = state.wire114 ^ state.wire95;
		state.wire95 = state.wire95 & ~state.wire32;
		// wire114 becomes wire24 | wire2 after wire115, wire131 and wire95 have taken its AND-NOT
		// form. It is widened twice more, first with wire40 and then with wire32, each time after
		// the narrower form has been read.
		state.wire114 = state.wire24 | state.wire2;
		state.wire115 = state.wire114 ^ state.wire115;
		state.wire78 = state.wire115 ^ state.wire78;
		state.wire115 = state.wire40 | state.wire114;
		state.wire115 = state.wire138 ^ state.wire115;
		state.wire115 = state.wire115 | state.wire32;
		state.wire115 = state.wire114 ^ state.wire115;
		state.wire114 = state.wire40 | state.wire114;
		state.wire122 = state.wire114 ^ state.wire122;
		state.wire107 = state.wire114 ^ state.wire107;
		state.wire114 = state.wire114 | state.wire32;
		state.wire138 = state.wire2 & ~state.wire40;
		state.wire69 = state.wire138 & ~state.wire32;
		state.wire69 = state.wire88 ^ state.wire69;
		// wire88 = wire24 ^ wire2 is read by wire70, wire145, wire13, wire67 and wire89. Only then
		// does it gain wire40 to become wire24 ^ wire2 ^ wire40 for wire110.
		state.wire88 = state.wire24 ^ state.wire2;
		state.wire70 = state.wire40 | state.wire88;
		state.wire70 = state.wire70 | state.wire32;
		state.wire145 = state.wire40 | state.wire88;
		state.wire145 = state.wire2 ^ state.wire145;
		state.wire70 = state.wire145 ^ state.wire70;
		state.wire13 = state.wire88 ^ state.wire13;
		state.wire114 = state.wire13 ^ state.wire114;
		state.wire13 = state.wire88 & ~state.wire40;
		state.wire13 = state.wire32 & state.wire13;
		state.wire13 = state.wire138 ^ state.wire13;
		state.wire67 = state.wire88 ^ state.wire67;
		state.wire95 = state.wire67 ^ state.wire95;
		state.wire89 = state.wire88 ^ state.wire89;
		state.wire153 = state.wire89 ^ state.wire153;
		state.wire88 = state.wire88 ^ state.wire40;
		state.wire110 = state.wire88 ^ state.wire110;
		// Unlike the earlier gated updates, wire113 keeps only the lanes where wire37 is 0. The
		// result, masked with ~wire130, replaces wire130 after all reads of its incoming value,
		// and through wire140 and wire59 it updates wire34.
		state.wire113 = state.wire113 & ~state.wire37;
		state.wire113 = state.wire133 ^ state.wire113;
		state.wire130 = state.wire113 & ~state.wire130;
		state.wire130 = state.wire140 ^ state.wire130;
		state.wire140 = state.wire59 & state.wire130;
		state.wire140 = state.wire18 ^ state.wire140;
		state.wire34 = state.wire140 ^ state.wire34;
		// wire34 now gates words prepared in the wire4 block. wire103 and wire132 take it as an OR
		// or a mask, and wire132 is then gated by wire50. wire140 = wire34 | wire2 and wire133 =
		// wire34 & ~wire2 seed the terms that follow.
		state.wire103 = state.wire34 | state.wire103;
		state.wire103 = state.wire85 ^ state.wire103;
		state.wire132 = state.wire132 & ~state.wire34;
		state.wire132 = state.wire127 ^ state.wire132;
		state.wire132 = state.wire50 & ~state.wire132;
		state.wire127 = state.wire26 & state.wire34;
		state.wire85 = state.wire127 & ~state.wire10;
		state.wire140 = state.wire34 | state.wire2;
		state.wire113 = state.wire140 | state.wire10;
		state.wire133 = state.wire140 & ~state.wire2;
		// wire88, wire89 and wire133 all receive wire26 & ~wire133. wire133 goes on to (wire2 ^
		// that) & ~wire10, while the other two copies are changed separately later.
		state.wire88 = state.wire26 & ~state.wire133;
		state.wire89 = state.wire26 & ~state.wire133;
		state.wire133 = state.wire26 & ~state.wire133;
		state.wire133 = state.wire2 ^ state.wire133;
		state.wire133 = state.wire133 & ~state.wire10;
		state.wire67 = state.wire26 & ~state.wire140;
		state.wire67 = state.wire10 | state.wire67;
		state.wire138 = state.wire2 & state.wire34;
		state.wire89 = state.wire138 ^ state.wire89;
		state.wire145 = state.wire89 & ~state.wire10;
		state.wire157 = state.wire2 & ~state.wire138;
		state.wire71 = state.wire26 & state.wire138;
		state.wire71 = state.wire138 ^ state.wire71;
		state.wire113 = state.wire71 ^ state.wire113;
		state.wire152 = state.wire152 & ~state.wire34;
		state.wire152 = state.wire81 ^ state.wire152;
		state.wire152 = state.wire50 & ~state.wire152;
		state.wire152 = state.wire103 ^ state.wire152;
		// wire47 is updated and at once ANDed with wire65, which still holds wire31 | wire55 from
		// the wire31 pairing step.
		state.wire47 = state.wire152 ^ state.wire47;
		state.wire152 = state.wire47 & state.wire65;
		state.wire101 = state.wire101 & ~state.wire34;
		state.wire101 = state.wire137 ^ state.wire101;
		state.wire101 = state.wire50 & ~state.wire101;
		state.wire137 = state.wire34 & ~state.wire2;
		state.wire103 = state.wire26 & state.wire137;
		state.wire103 = state.wire138 ^ state.wire103;
		state.wire85 = state.wire103 ^ state.wire85;
		// wire86 first serves as a mask here, and wire105 does likewise two statements later. No
		// statement in apply writes either of them, so both keep their incoming values throughout.
		state.wire85 = state.wire86 & state.wire85;
		state.wire85 = state.wire113 ^ state.wire85;
		state.wire85 = state.wire85 & ~state.wire105;
		state.wire103 = state.wire86 & state.wire103;
		state.wire113 = state.wire26 & state.wire137;
		state.wire113 = state.wire140 ^ state.wire113;
		state.wire113 = state.wire113 | state.wire10;
		state.wire113 = state.wire74 ^ state.wire113;
		state.wire113 = state.wire86 & ~state.wire113;
		state.wire96 = state.wire34 | state.wire96;
		state.wire96 = state.wire120 ^ state.wire96;
		state.wire101 = state.wire96 ^ state.wire101;
		// wire21 is updated and paired with wire5 and wire29. wire96 and wire101 both equal wire29
		// & ~(wire5 ^ wire21), and wire120 = wire5 ^ (wire21 & ~wire5) equals wire5 | wire21.
		state.wire21 = state.wire101 ^ state.wire21;
		state.wire101 = state.wire5 ^ state.wire21;
		state.wire96 = state.wire29 & ~state.wire101;
		state.wire101 = state.wire29 & ~state.wire101;
		state.wire120 = state.wire21 & ~state.wire5;
		state.wire120 = state.wire5 ^ state.wire120;
		state.wire74 = state.wire26 & ~state.wire34;
		state.wire74 = state.wire138 ^ state.wire74;
		state.wire145 = state.wire74 ^ state.wire145;
		state.wire145 = state.wire86 & ~state.wire145;
		state.wire74 = state.wire26 & ~state.wire34;
		state.wire74 = state.wire2 ^ state.wire74;
		state.wire74 = state.wire74 & ~state.wire10;
		state.wire74 = state.wire89 ^ state.wire74;
		state.wire74 = state.wire86 & state.wire74;
		// wire89 is reused as wire2 & ~wire34, and wire140 becomes that value ^ wire26. wire89
		// itself later narrows to wire26 & wire89 before it is rebuilt as wire34 ^ wire2.
		state.wire89 = state.wire2 & ~state.wire34;
		state.wire138 = state.wire26 & state.wire89;
		state.wire138 = state.wire34 ^ state.wire138;
		state.wire138 = state.wire138 | state.wire10;
		state.wire140 = state.wire89 ^ state.wire26;
		state.wire81 = state.wire10 & state.wire140;
		state.wire81 = state.wire127 ^ state.wire81;
		state.wire81 = state.wire86 & state.wire81;
		state.wire127 = state.wire140 & ~state.wire10;
		state.wire73 = state.wire140 ^ state.wire73;
		state.wire74 = state.wire73 ^ state.wire74;
		state.wire74 = state.wire74 & ~state.wire105;
		state.wire89 = state.wire26 & state.wire89;
		state.wire138 = state.wire89 ^ state.wire138;
		state.wire138 = state.wire86 & state.wire138;
		// wire89 holds wire34 ^ wire2 until it narrows to wire26 & wire89 just before wire45 is
		// computed. wire127 becomes wire89 ^ wire10 only after its previous value was folded into
		// wire81.
		state.wire89 = state.wire34 ^ state.wire2;
		state.wire73 = state.wire26 & ~state.wire89;
		state.wire73 = state.wire137 ^ state.wire73;
		state.wire73 = state.wire10 & state.wire73;
		state.wire73 = state.wire71 ^ state.wire73;
		state.wire73 = state.wire86 & ~state.wire73;
		state.wire127 = state.wire89 ^ state.wire127;
		state.wire81 = state.wire127 ^ state.wire81;
		state.wire81 = state.wire81 | state.wire105;
		state.wire127 = state.wire89 ^ state.wire10;
		state.wire145 = state.wire127 ^ state.wire145;
		state.wire74 = state.wire145 ^ state.wire74;
		// wire39 is updated, and the block after it combines it with wire31, wire61, wire47 and
		// wire63. wire65, wire97, wire151, wire141, wire142, wire77 and wire136 still hold their
		// wire31/wire55 pairings when first read here.
		state.wire39 = state.wire74 ^ state.wire39;
		state.wire74 = state.wire39 | state.wire31;
		state.wire74 = state.wire74 & ~state.wire47;
		state.wire145 = state.wire31 & ~state.wire39;
		state.wire152 = state.wire145 ^ state.wire152;
		state.wire152 = state.wire63 & ~state.wire152;
		state.wire145 = state.wire39 | state.wire31;
		state.wire145 = state.wire65 ^ state.wire145;
		state.wire127 = state.wire145 & state.wire47;
		state.wire145 = state.wire145 & state.wire47;
		state.wire71 = state.wire39 | state.wire31;
		state.wire71 = state.wire151 ^ state.wire71;
		state.wire137 = state.wire47 & ~state.wire71;
		state.wire136 = state.wire39 | state.wire136;
		state.wire136 = state.wire31 ^ state.wire136;
		// wire61 ^ (wire61 & ~wire39) equals wire61 & wire39, so wire61 = 1, wire39 = 0 gives 1 ^
		// 1 = 0. Likewise wire68 becomes wire61 ^ (wire39 | wire61), which is wire39 & ~wire61.
		state.wire128 = state.wire61 & ~state.wire39;
		state.wire128 = state.wire61 ^ state.wire128;
		state.wire160 = state.wire128 & ~state.wire31;
		state.wire94 = state.wire128 & ~state.wire23;
		state.wire68 = state.wire65 & ~state.wire39;
		state.wire68 = state.wire97 ^ state.wire68;
		state.wire145 = state.wire68 ^ state.wire145;
		state.wire145 = state.wire63 & ~state.wire145;
		state.wire68 = state.wire39 | state.wire61;
		state.wire68 = state.wire61 ^ state.wire68;
		state.wire76 = state.wire68 & state.wire31;
		state.wire68 = state.wire68 & state.wire31;
		state.wire64 = state.wire39 | state.wire141;
		state.wire80 = state.wire47 | state.wire64;
		state.wire80 = state.wire71 ^ state.wire80;
		state.wire152 = state.wire80 ^ state.wire152;
		state.wire127 = state.wire64 ^ state.wire127;
		state.wire127 = state.wire63 & ~state.wire127;
		state.wire141 = state.wire39 | state.wire141;
		state.wire141 = state.wire65 ^ state.wire141;
		state.wire137 = state.wire141 ^ state.wire137;
		state.wire64 = state.wire31 & ~state.wire39;
		state.wire64 = state.wire142 ^ state.wire64;
		state.wire64 = state.wire64 & ~state.wire47;
		state.wire64 = state.wire141 ^ state.wire64;
		state.wire64 = state.wire63 & state.wire64;
		state.wire80 = state.wire77 & ~state.wire39;
		state.wire80 = state.wire55 ^ state.wire80;
		state.wire74 = state.wire80 ^ state.wire74;
		state.wire145 = state.wire74 ^ state.wire145;
		state.wire74 = state.wire77 & ~state.wire39;
		state.wire71 = state.wire39 | state.wire61;
		state.wire71 = state.wire31 & ~state.wire71;
		state.wire71 = state.wire23 | state.wire71;
		state.wire124 = state.wire39 | state.wire65;
		state.wire56 = state.wire39 | state.wire97;
		state.wire56 = state.wire151 ^ state.wire56;
		state.wire56 = state.wire47 & ~state.wire56;
		state.wire56 = state.wire124 ^ state.wire56;
		state.wire64 = state.wire56 ^ state.wire64;
		// wire65 turns into (wire65 ^ wire39) & wire47 only after every read of its pairing form.
		// wire56 = wire97 ^ (wire39 | wire97) equals wire39 & ~wire97.
		state.wire65 = state.wire65 ^ state.wire39;
		state.wire65 = state.wire65 & state.wire47;
		state.wire56 = state.wire39 | state.wire97;
		state.wire56 = state.wire97 ^ state.wire56;
		state.wire65 = state.wire56 ^ state.wire65;
		state.wire65 = state.wire63 & state.wire65;
		state.wire124 = state.wire56 & ~state.wire47;
		state.wire124 = state.wire141 ^ state.wire124;
		state.wire127 = state.wire124 ^ state.wire127;
		state.wire77 = state.wire77 & ~state.wire39;
		state.wire77 = state.wire151 ^ state.wire77;
		state.wire151 = state.wire47 & ~state.wire77;
		state.wire151 = state.wire136 ^ state.wire151;
		state.wire136 = state.wire39 | state.wire55;
		state.wire136 = state.wire47 & ~state.wire136;
		state.wire136 = state.wire80 ^ state.wire136;
		state.wire65 = state.wire136 ^ state.wire65;
		state.wire136 = state.wire39 | state.wire61;
		state.wire80 = state.wire47 & ~state.wire39;
		state.wire80 = state.wire74 ^ state.wire80;
		state.wire80 = state.wire63 & ~state.wire80;
		state.wire80 = state.wire151 ^ state.wire80;
		state.wire151 = state.wire61 ^ state.wire39;
		state.wire160 = state.wire151 ^ state.wire160;
		state.wire160 = state.wire23 | state.wire160;
		state.wire97 = state.wire97 ^ state.wire39;
		state.wire97 = state.wire97 & state.wire47;
		state.wire97 = state.wire56 ^ state.wire97;
		state.wire97 = state.wire63 & ~state.wire97;
		state.wire97 = state.wire137 ^ state.wire97;
		state.wire137 = state.wire142 ^ state.wire39;
		state.wire137 = state.wire47 & ~state.wire137;
		state.wire137 = state.wire77 ^ state.wire137;
		state.wire137 = state.wire63 & state.wire137;
		state.wire142 = state.wire142 & ~state.wire39;
		state.wire142 = state.wire31 ^ state.wire142;
		state.wire142 = state.wire47 & ~state.wire142;
		state.wire137 = state.wire142 ^ state.wire137;
		state.wire142 = state.wire61 & ~state.wire39;
		state.wire142 = state.wire31 | state.wire142;
		state.wire142 = state.wire151 ^ state.wire142;
		state.wire142 = state.wire23 | state.wire142;
		// Closes the wire34 block: wire88, wire67, wire113, wire138 and wire81 are combined to
		// update wire43. wire43 then drives the block built on wire5, wire121, wire35 and wire27.
		state.wire88 = state.wire89 ^ state.wire88;
		state.wire67 = state.wire88 ^ state.wire67;
		state.wire113 = state.wire67 ^ state.wire113;
		state.wire67 = state.wire10 & state.wire89;
		state.wire67 = state.wire140 ^ state.wire67;
		state.wire138 = state.wire67 ^ state.wire138;
		state.wire81 = state.wire138 ^ state.wire81;
		state.wire43 = state.wire81 ^ state.wire43;
		// wire81 and wire138 both start as wire135 & ~wire43, where wire135 still holds wire5 |
		// wire51. wire138 gains wire159 and feeds wire67, while wire81 stays bare for wire139.
		state.wire81 = state.wire135 & ~state.wire43;
		state.wire138 = state.wire135 & ~state.wire43;
		state.wire138 = state.wire159 ^ state.wire138;
		state.wire67 = state.wire121 & state.wire138;
		state.wire140 = state.wire112 & ~state.wire43;
		state.wire140 = state.wire121 & state.wire140;
		state.wire88 = state.wire129 & ~state.wire43;
		state.wire88 = state.wire164 ^ state.wire88;
		state.wire88 = state.wire35 & ~state.wire88;
		state.wire77 = state.wire43 | state.wire5;
		state.wire77 = state.wire51 ^ state.wire77;
		state.wire77 = state.wire121 & state.wire77;
		state.wire56 = state.wire5 & ~state.wire43;
		state.wire56 = state.wire51 ^ state.wire56;
		state.wire74 = state.wire5 & ~state.wire43;
		state.wire74 = state.wire135 ^ state.wire74;
		state.wire74 = state.wire121 & state.wire74;
		state.wire124 = state.wire5 & ~state.wire43;
		state.wire124 = state.wire159 ^ state.wire124;
		state.wire74 = state.wire124 ^ state.wire74;
		state.wire74 = state.wire35 & ~state.wire74;
		state.wire124 = state.wire43 | state.wire112;
		state.wire141 = state.wire121 & ~state.wire124;
		// wire104 is reused as scratch five times in this block. Each value is consumed by
		// wire140, wire139, wire88 or wire159 before the next overwrite, so these statements
		// cannot be reordered with their neighbours.
		state.wire104 = state.wire129 ^ state.wire43;
		state.wire140 = state.wire104 ^ state.wire140;
		state.wire104 = state.wire135 & ~state.wire43;
		state.wire104 = state.wire5 ^ state.wire104;
		state.wire104 = state.wire104 | state.wire121;
		state.wire104 = state.wire56 ^ state.wire104;
		state.wire139 = state.wire118 ^ state.wire43;
		state.wire139 = state.wire121 & state.wire139;
		state.wire139 = state.wire81 ^ state.wire139;
		state.wire139 = state.wire35 & ~state.wire139;
		state.wire139 = state.wire104 ^ state.wire139;
		state.wire104 = state.wire43 | state.wire118;
		state.wire104 = state.wire121 & state.wire104;
		state.wire104 = state.wire138 ^ state.wire104;
		state.wire88 = state.wire104 ^ state.wire88;
		state.wire104 = state.wire5 & ~state.wire43;
		state.wire104 = state.wire118 ^ state.wire104;
		state.wire104 = state.wire121 & ~state.wire104;
		state.wire129 = state.wire129 & ~state.wire43;
		state.wire129 = state.wire135 ^ state.wire129;
		state.wire135 = state.wire43 | state.wire5;
		state.wire135 = state.wire112 ^ state.wire135;
		state.wire135 = state.wire135 | state.wire121;
		state.wire135 = state.wire124 ^ state.wire135;
		state.wire135 = state.wire35 & state.wire135;
		state.wire135 = state.wire140 ^ state.wire135;
		state.wire135 = state.wire27 & ~state.wire135;
		state.wire159 = state.wire43 | state.wire159;
		state.wire159 = state.wire112 ^ state.wire159;
		state.wire67 = state.wire159 ^ state.wire67;
		state.wire159 = state.wire164 ^ state.wire43;
		state.wire140 = state.wire121 & state.wire159;
		state.wire140 = state.wire56 ^ state.wire140;
		state.wire56 = state.wire159 ^ state.wire121;
		state.wire74 = state.wire56 ^ state.wire74;
		state.wire135 = state.wire74 ^ state.wire135;
		// wire135 gets wire86 XORed in unmasked after its chain passed through wire35 and wire27.
		// Nothing later in apply reads wire135, so this is the value it keeps.
		state.wire135 = state.wire135 ^ state.wire86;
		state.wire159 = state.wire121 & ~state.wire159;
		state.wire159 = state.wire129 ^ state.wire159;
		state.wire159 = state.wire35 & state.wire159;
		state.wire159 = state.wire164 ^ state.wire159;
		state.wire159 = state.wire27 & ~state.wire159;
		// wire5 ^ (wire5 & ~wire43) equals wire5 & wire43. A lane with wire5 = 1, wire43 = 0 gives
		// 1 ^ 1 = 0.
		state.wire164 = state.wire5 & ~state.wire43;
		state.wire164 = state.wire5 ^ state.wire164;
		state.wire104 = state.wire164 ^ state.wire104;
		state.wire104 = state.wire35 & ~state.wire104;
		state.wire104 = state.wire67 ^ state.wire104;
		state.wire159 = state.wire104 ^ state.wire159;
		// wire46 is updated only after its incoming value masked wire97, wire135, wire79 and
		// wire121 in the wire62 block.
		state.wire46 = state.wire159 ^ state.wire46;
		state.wire159 = state.wire43 | state.wire51;
		state.wire159 = state.wire112 ^ state.wire159;
		state.wire77 = state.wire159 ^ state.wire77;
		state.wire77 = state.wire35 & ~state.wire77;
		state.wire77 = state.wire140 ^ state.wire77;
		state.wire77 = state.wire77 & state.wire27;
		state.wire77 = state.wire139 ^ state.wire77;
		// wire6 and then wire20 are updated. wire6's incoming value was the gate for the wire60
		// and wire52 blocks, so it changes only here, near the end.
		state.wire6 = state.wire77 ^ state.wire6;
		state.wire77 = state.wire43 | state.wire5;
		state.wire141 = state.wire77 ^ state.wire141;
		state.wire118 = state.wire118 & ~state.wire43;
		state.wire118 = state.wire35 & state.wire118;
		state.wire118 = state.wire141 ^ state.wire118;
		state.wire118 = state.wire27 & state.wire118;
		state.wire118 = state.wire88 ^ state.wire118;
		state.wire20 = state.wire118 ^ state.wire20;
		// The final part narrows wire89 to wire26 & wire89 and folds it through wire157, wire103,
		// wire105 and wire113 into wire45. It then derives three pairings of wire45 with wire29
		// and wire53.
		state.wire89 = state.wire26 & state.wire89;
		state.wire89 = state.wire157 ^ state.wire89;
		state.wire103 = state.wire89 ^ state.wire103;
		state.wire103 = state.wire105 | state.wire103;
		state.wire103 = state.wire113 ^ state.wire103;
		state.wire45 = state.wire103 ^ state.wire45;
		state.wire103 = state.wire45 | state.wire29;
		// wire103 = wire45 | wire29, so wire113 = wire29 ^ (wire53 | wire103) equals (wire53 |
		// wire45) & ~wire29, and wire89 = wire45 ^ (wire53 | wire45) equals wire53 & ~wire45. With
		// wire53 = 1, wire45 = 0, wire29 = 0, both give 1 and wire157 gives 0.
		state.wire113 = state.wire53 | state.wire103;
		state.wire113 = state.wire29 ^ state.wire113;
		state.wire89 = state.wire53 | state.wire45;
		state.wire89 = state.wire45 ^ state.wire89;
		state.wire157 = state.wire45 & ~state.wire53;
	}
}
