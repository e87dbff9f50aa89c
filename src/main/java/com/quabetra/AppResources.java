/*
 * Defines fixed int identifiers, sorted into nested holder classes, that other code reads by name,
 * for example AppResources.DrawableIds.drawable5; there are no methods, no mutable state and no
 * call order to keep. Every field is a static final int set from a literal, so each is a
 * compile-time constant: javac copies the number into each class that uses it, and any such use
 * can stand as a switch case label. Within a group the numbers follow their own order rather than
 * the field order. The value ranges of the groups never overlap, so no number appears in two
 * groups and a single switch can mix ids from several groups without duplicate labels.
 */
package com.quabetra;

/**
 * Being final, it can't be subclassed to add or hide constants. Because callers hold their own
 * copies of these numbers, a changed value reaches a caller only after that caller is recompiled
 * as well.
 */
public final class AppResources {
	 /**
	  * Twelve constants in two runs: attr1 to attr6 take 2130968595 to 2130968600, and attr7 to
	  * attr12 take 2130968610 to 2130968615. Code that steps from one id to the next by adding 1
	  * therefore breaks between attr6 and attr7, where the value jumps by 10.
	  */
	 public static final class AttrIds {
		 public static final int attr1 = 2130968595;
		 public static final int attr2 = 2130968596;
		 public static final int attr3 = 2130968597;
		 public static final int attr4 = 2130968598;
		 public static final int attr5 = 2130968599;
		 public static final int attr6 = 2130968600;
		 /**
		  * First of the second run: attr7 is attr6 plus 10, not plus 1. From here to attr12 the
		  * values rise by 1 per field again.
		  */
		 public static final int attr7 = 2130968610;
		 public static final int attr8 = 2130968611;
		 public static final int attr9 = 2130968612;
		 public static final int attr10 = 2130968613;
		 public static final int attr11 = 2130968614;
		 public static final int attr12 = 2130968615;
	    }
	 /**
	  * Thirteen constants that together use each number from 2131361804 to 2131361816 exactly
	  * once, but not in field order: view2 holds the lowest, 2131361804, and view5 the highest,
	  * 2131361816. Sorting by value reorders them. Because the span is fully used, a new field
	  * needs a number outside it to stay distinct.
	  */
	 public static final class ViewIds {
		 /**
		  * view1 is one above view2 (2131361805 against 2131361804), the first of several places
		  * in this group where field order and value order disagree.
		  */
		 public static final int view1 = 2131361805;
		 public static final int view2 = 2131361804;
		 public static final int view3 = 2131361808;
		 public static final int view4 = 2131361815;
		 public static final int view5 = 2131361816;
		 public static final int view6 = 2131361807;
		 public static final int view7 = 2131361806;
		 public static final int view8 = 2131361811;
		 public static final int view9 = 2131361812;
		 public static final int view10 = 2131361809;
		 public static final int view11 = 2131361810;
		 public static final int view12 = 2131361814;
		 public static final int view13 = 2131361813;
	    }
	 /**
	  * Three consecutive values, 2131165196 to 2131165198, that rise in field order.
	  */
	 public static final class DimenIds {
		 public static final int dimen1 = 2131165196;
		 public static final int dimen2 = 2131165197;
		 public static final int dimen3 = 2131165198;
	    }
	 /**
	  * 151 constants in five runs of consecutive values, with no number repeated. drawable27 alone
	  * holds 2130838016. drawable127 to drawable133 hold 2130838017 to 2130838023. drawable134 to
	  * drawable151 hold 2130838114 to 2130838131. drawable1 to drawable26 hold 2130838132 to
	  * 2130838157, and drawable28 to drawable126 hold 2130838158 to 2130838256.
	  */
	 public static final class DrawableIds {
		 public static final int drawable1 = 2130838132;
		 public static final int drawable2 = 2130838133;
		 public static final int drawable3 = 2130838134;
		 public static final int drawable4 = 2130838135;
		 public static final int drawable5 = 2130838136;
		 public static final int drawable6 = 2130838137;
		 public static final int drawable7 = 2130838138;
		 public static final int drawable8 = 2130838139;
		 public static final int drawable9 = 2130838140;
		 public static final int drawable10 = 2130838141;
		 public static final int drawable11 = 2130838142;
		 public static final int drawable12 = 2130838143;
		 public static final int drawable13 = 2130838144;
		 public static final int drawable14 = 2130838145;
		 public static final int drawable15 = 2130838146;
		 public static final int drawable16 = 2130838147;
		 public static final int drawable17 = 2130838148;
		 public static final int drawable18 = 2130838149;
		 public static final int drawable19 = 2130838150;
		 public static final int drawable20 = 2130838151;
		 public static final int drawable21 = 2130838152;
		 public static final int drawable22 = 2130838153;
		 public static final int drawable23 = 2130838154;
		 public static final int drawable24 = 2130838155;
		 public static final int drawable25 = 2130838156;
		 public static final int drawable26 = 2130838157;
		 /**
		  * drawable27 breaks the run: drawable26 is 2130838157 and drawable28 is 2130838158, while
		  * drawable27 sits 141 below drawable26. Offsets from drawable1 hold only through
		  * drawable26; drawable28 is drawable1 plus 26, not plus 27.
		  */
		 public static final int drawable27 = 2130838016;
		 public static final int drawable28 = 2130838158;
		 public static final int drawable29 = 2130838159;
		 public static final int drawable30 = 2130838160;
		 public static final int drawable31 = 2130838161;
		 public static final int drawable32 = 2130838162;
		 public static final int drawable33 = 2130838163;
		 public static final int drawable34 = 2130838164;
		 public static final int drawable35 = 2130838165;
		 public static final int drawable36 = 2130838166;
		 public static final int drawable37 = 2130838167;
		 public static final int drawable38 = 2130838168;
		 public static final int drawable39 = 2130838169;
		 public static final int drawable40 = 2130838170;
		 public static final int drawable41 = 2130838171;
		 public static final int drawable42 = 2130838172;
		 public static final int drawable43 = 2130838173;
		 public static final int drawable44 = 2130838174;
		 public static final int drawable45 = 2130838175;
		 public static final int drawable46 = 2130838176;
		 public static final int drawable47 = 2130838177;
		 public static final int drawable48 = 2130838178;
		 public static final int drawable49 = 2130838179;
		 public static final int drawable50 = 2130838180;
		 public static final int drawable51 = 2130838181;
		 public static final int drawable52 = 2130838182;
		 public static final int drawable53 = 2130838183;
		 public static final int drawable54 = 2130838184;
		 public static final int drawable55 = 2130838185;
		 public static final int drawable56 = 2130838186;
		 public static final int drawable57 = 2130838187;
		 public static final int drawable58 = 2130838188;
		 public static final int drawable59 = 2130838189;
		 public static final int drawable60 = 2130838190;
		 public static final int drawable61 = 2130838191;
		 public static final int drawable62 = 2130838192;
		 public static final int drawable63 = 2130838193;
		 public static final int drawable64 = 2130838194;
		 public static final int drawable65 = 2130838195;
		 public static final int drawable66 = 2130838196;
		 public static final int drawable67 = 2130838197;
		 public static final int drawable68 = 2130838198;
		 public static final int drawable69 = 2130838199;
		 public static final int drawable70 = 2130838200;
		 public static final int drawable71 = 2130838201;
		 public static final int drawable72 = 2130838202;
		 public static final int drawable73 = 2130838203;
		 public static final int drawable74 = 2130838204;
		 public static final int drawable75 = 2130838205;
		 public static final int drawable76 = 2130838206;
		 public static final int drawable77 = 2130838207;
		 public static final int drawable78 = 2130838208;
		 public static final int drawable79 = 2130838209;
		 public static final int drawable80 = 2130838210;
		 public static final int drawable81 = 2130838211;
		 public static final int drawable82 = 2130838212;
		 public static final int drawable83 = 2130838213;
		 public static final int drawable84 = 2130838214;
		 public static final int drawable85 = 2130838215;
		 public static final int drawable86 = 2130838216;
		 public static final int drawable87 = 2130838217;
		 public static final int drawable88 = 2130838218;
		 public static final int drawable89 = 2130838219;
		 public static final int drawable90 = 2130838220;
		 public static final int drawable91 = 2130838221;
		 public static final int drawable92 = 2130838222;
		 public static final int drawable93 = 2130838223;
		 public static final int drawable94 = 2130838224;
		 public static final int drawable95 = 2130838225;
		 public static final int drawable96 = 2130838226;
		 public static final int drawable97 = 2130838227;
		 public static final int drawable98 = 2130838228;
		 public static final int drawable99 = 2130838229;
		 public static final int drawable100 = 2130838230;
		 public static final int drawable101 = 2130838231;
		 public static final int drawable102 = 2130838232;
		 public static final int drawable103 = 2130838233;
		 public static final int drawable104 = 2130838234;
		 public static final int drawable105 = 2130838235;
		 public static final int drawable106 = 2130838236;
		 public static final int drawable107 = 2130838237;
		 public static final int drawable108 = 2130838238;
		 public static final int drawable109 = 2130838239;
		 public static final int drawable110 = 2130838240;
		 public static final int drawable111 = 2130838241;
		 public static final int drawable112 = 2130838242;
		 public static final int drawable113 = 2130838243;
		 public static final int drawable114 = 2130838244;
		 public static final int drawable115 = 2130838245;
		 public static final int drawable116 = 2130838246;
		 public static final int drawable117 = 2130838247;
		 public static final int drawable118 = 2130838248;
		 public static final int drawable119 = 2130838249;
		 public static final int drawable120 = 2130838250;
		 public static final int drawable121 = 2130838251;
		 public static final int drawable122 = 2130838252;
		 public static final int drawable123 = 2130838253;
		 public static final int drawable124 = 2130838254;
		 public static final int drawable125 = 2130838255;
		 public static final int drawable126 = 2130838256;
		 /**
		  * drawable127 to drawable133 fill the seven numbers just above drawable27's 2130838016.
		  * By value they sort before every field from drawable134 onward, even though they are
		  * declared earlier.
		  */
		 public static final int drawable127 = 2130838017;
		 public static final int drawable128 = 2130838018;
		 public static final int drawable129 = 2130838019;
		 public static final int drawable130 = 2130838020;
		 public static final int drawable131 = 2130838021;
		 public static final int drawable132 = 2130838022;
		 public static final int drawable133 = 2130838023;
		 /**
		  * drawable134 starts the last run, 2130838114 to 2130838131, which ends one below
		  * drawable1's 2130838132. Read by value, drawable134 to drawable151 followed by drawable1
		  * onward form one unbroken sequence.
		  */
		 public static final int drawable134 = 2130838114;
		 public static final int drawable135 = 2130838115;
		 public static final int drawable136 = 2130838116;
		 public static final int drawable137 = 2130838117;
		 public static final int drawable138 = 2130838118;
		 public static final int drawable139 = 2130838119;
		 public static final int drawable140 = 2130838120;
		 public static final int drawable141 = 2130838121;
		 public static final int drawable142 = 2130838122;
		 public static final int drawable143 = 2130838123;
		 public static final int drawable144 = 2130838124;
		 public static final int drawable145 = 2130838125;
		 public static final int drawable146 = 2130838126;
		 public static final int drawable147 = 2130838127;
		 public static final int drawable148 = 2130838128;
		 public static final int drawable149 = 2130838129;
		 public static final int drawable150 = 2130838130;
		 public static final int drawable151 = 2130838131;
	    }
	 /**
	  * 147 constants whose values are not in field order and are spread unevenly. Most lie between
	  * 2131429445 and 2131429601, with smaller clusters lower down. Each one should be looked up
	  * by its own field, because neighbouring fields don't hold neighbouring numbers; string3 is
	  * 2131429494 and string4 is 2131429503, while string6 is 2131429497.
	  */
	 public static final class StringIds {
		 public static final int string1 = 2131429489;
		 public static final int string2 = 2131429490;
		 public static final int string3 = 2131429494;
		 public static final int string4 = 2131429503;
		 public static final int string5 = 2131429504;
		 public static final int string6 = 2131429497;
		 public static final int string7 = 2131429498;
		 public static final int string8 = 2131429500;
		 public static final int string9 = 2131429501;
		 public static final int string10 = 2131429512;
		 public static final int string11 = 2131429514;
		 public static final int string12 = 2131429513;
		 public static final int string13 = 2131429450;
		 public static final int string14 = 2131429521;
		 public static final int string15 = 2131429519;
		 public static final int string16 = 2131429520;
		 public static final int string17 = 2131429515;
		 public static final int string18 = 2131429518;
		 public static final int string19 = 2131429517;
		 public static final int string20 = 2131429516;
		 public static final int string21 = 2131429524;
		 public static final int string22 = 2131429502;
		 public static final int string23 = 2131429522;
		 public static final int string24 = 2131429526;
		 public static final int string25 = 2131429528;
		 public static final int string26 = 2131429525;
		 /**
		  * string27 sits in the lower cluster 2131429177 to 2131429190, together with string124 to
		  * string127, string130 to string134, string140, string141, string144 and string147. Those
		  * fourteen fields use each number of that span exactly once.
		  */
		 public static final int string27 = 2131429183;
		 public static final int string28 = 2131429506;
		 public static final int string29 = 2131429447;
		 public static final int string30 = 2131429449;
		 public static final int string31 = 2131429448;
		 public static final int string32 = 2131429446;
		 public static final int string33 = 2131429587;
		 public static final int string34 = 2131429557;
		 public static final int string35 = 2131429558;
		 public static final int string36 = 2131429594;
		 public static final int string37 = 2131429593;
		 public static final int string38 = 2131429591;
		 public static final int string39 = 2131429592;
		 public static final int string40 = 2131429529;
		 public static final int string41 = 2131429530;
		 public static final int string42 = 2131429599;
		 public static final int string43 = 2131429535;
		 public static final int string44 = 2131429457;
		 public static final int string45 = 2131429458;
		 public static final int string46 = 2131429553;
		 public static final int string47 = 2131429560;
		 public static final int string48 = 2131429554;
		 public static final int string49 = 2131429555;
		 public static final int string50 = 2131429556;
		 public static final int string51 = 2131429552;
		 public static final int string52 = 2131429561;
		 public static final int string53 = 2131429562;
		 public static final int string54 = 2131429523;
		 public static final int string55 = 2131429527;
		 public static final int string56 = 2131429538;
		 public static final int string57 = 2131429539;
		 public static final int string58 = 2131429532;
		 public static final int string59 = 2131429537;
		 public static final int string60 = 2131429533;
		 public static final int string61 = 2131429601;
		 public static final int string62 = 2131429544;
		 public static final int string63 = 2131429543;
		 public static final int string64 = 2131429549;
		 public static final int string65 = 2131429550;
		 public static final int string66 = 2131429567;
		 public static final int string67 = 2131429547;
		 public static final int string68 = 2131429452;
		 public static final int string69 = 2131429454;
		 public static final int string70 = 2131429453;
		 public static final int string71 = 2131429488;
		 public static final int string72 = 2131429589;
		 public static final int string73 = 2131429598;
		 public static final int string74 = 2131429531;
		 public static final int string75 = 2131429491;
		 public static final int string76 = 2131429495;
		 public static final int string77 = 2131429492;
		 public static final int string78 = 2131429493;
		 public static final int string79 = 2131429536;
		 public static final int string80 = 2131429541;
		 public static final int string81 = 2131429451;
		 public static final int string82 = 2131429511;
		 public static final int string83 = 2131429455;
		 public static final int string84 = 2131429580;
		 public static final int string85 = 2131429581;
		 public static final int string86 = 2131429582;
		 public static final int string87 = 2131429585;
		 public static final int string88 = 2131429586;
		 public static final int string89 = 2131429583;
		 public static final int string90 = 2131429584;
		 public static final int string91 = 2131429590;
		 public static final int string92 = 2131429548;
		 public static final int string93 = 2131429600;
		 public static final int string94 = 2131429588;
		 public static final int string95 = 2131429499;
		 public static final int string96 = 2131429542;
		 /**
		  * string97 holds 2131427535, the lowest value in the group and far below all the others.
		  * string146, at 2131428794, is the only other value under 2131429125.
		  */
		 public static final int string97 = 2131427535;
		 public static final int string98 = 2131429566;
		 public static final int string99 = 2131429559;
		 public static final int string100 = 2131429510;
		 public static final int string101 = 2131429546;
		 public static final int string102 = 2131429545;
		 public static final int string103 = 2131429595;
		 public static final int string104 = 2131429569;
		 public static final int string105 = 2131429565;
		 public static final int string106 = 2131429496;
		 public static final int string107 = 2131429597;
		 public static final int string108 = 2131429573;
		 public static final int string109 = 2131429456;
		 public static final int string110 = 2131429568;
		 public static final int string111 = 2131429570;
		 public static final int string112 = 2131429572;
		 public static final int string113 = 2131429571;
		 public static final int string114 = 2131429563;
		 public static final int string115 = 2131429564;
		 public static final int string116 = 2131429596;
		 public static final int string117 = 2131429574;
		 public static final int string118 = 2131429576;
		 public static final int string119 = 2131429577;
		 public static final int string120 = 2131429578;
		 public static final int string121 = 2131429579;
		 /**
		  * string122 holds 2131429445, the bottom of the main span. That span reaches up to
		  * string61's 2131429601, with string93 at 2131429600 just below it.
		  */
		 public static final int string122 = 2131429445;
		 public static final int string123 = 2131429534;
		 public static final int string124 = 2131429182;
		 public static final int string125 = 2131429190;
		 public static final int string126 = 2131429181;
		 public static final int string127 = 2131429180;
		 public static final int string128 = 2131429540;
		 public static final int string129 = 2131429508;
		 public static final int string130 = 2131429184;
		 public static final int string131 = 2131429185;
		 public static final int string132 = 2131429186;
		 public static final int string133 = 2131429187;
		 public static final int string134 = 2131429188;
		 public static final int string135 = 2131429551;
		 /**
		  * string136 to string138 take 2131429125 to 2131429127, a run of three that no other
		  * field in the group continues on either side.
		  */
		 public static final int string136 = 2131429125;
		 public static final int string137 = 2131429126;
		 public static final int string138 = 2131429127;
		 public static final int string139 = 2131429575;
		 public static final int string140 = 2131429177;
		 public static final int string141 = 2131429178;
		 public static final int string142 = 2131429507;
		 public static final int string143 = 2131429505;
		 public static final int string144 = 2131429189;
		 public static final int string145 = 2131429509;
		 public static final int string146 = 2131428794;
		 public static final int string147 = 2131429179;
	    }
	 /**
	  * 37 constants in three runs by value. layout12 and layout13 hold 2130903335 and 2130903336,
	  * and layout14 to layout17 hold 2130903366 to 2130903369. layout18 to layout37, followed by
	  * layout1 to layout11, cover 2130903382 to 2130903412 without a gap.
	  */
	 public static final class LayoutIds {
		 /**
		  * layout1 to layout11 run from 2130903402 to 2130903412 in field order. They start
		  * directly after layout37's 2130903401, so layout1 is layout37 plus 1 and is not the
		  * smallest value in the group.
		  */
		 public static final int layout1 = 2130903402;
		 public static final int layout2 = 2130903403;
		 public static final int layout3 = 2130903404;
		 public static final int layout4 = 2130903405;
		 public static final int layout5 = 2130903406;
		 public static final int layout6 = 2130903407;
		 public static final int layout7 = 2130903408;
		 public static final int layout8 = 2130903409;
		 public static final int layout9 = 2130903410;
		 public static final int layout10 = 2130903411;
		 public static final int layout11 = 2130903412;
		 /**
		  * layout12 and layout13 hold the two lowest values in the group. layout14 is layout13
		  * plus 30, so nothing in this group lies between them.
		  */
		 public static final int layout12 = 2130903335;
		 public static final int layout13 = 2130903336;
		 public static final int layout14 = 2130903366;
		 public static final int layout15 = 2130903367;
		 public static final int layout16 = 2130903368;
		 public static final int layout17 = 2130903369;
		 public static final int layout18 = 2130903382;
		 public static final int layout19 = 2130903383;
		 public static final int layout20 = 2130903384;
		 public static final int layout21 = 2130903385;
		 public static final int layout22 = 2130903386;
		 public static final int layout23 = 2130903387;
		 public static final int layout24 = 2130903388;
		 public static final int layout25 = 2130903389;
		 public static final int layout26 = 2130903390;
		 public static final int layout27 = 2130903391;
		 public static final int layout28 = 2130903392;
		 public static final int layout29 = 2130903393;
		 public static final int layout30 = 2130903394;
		 public static final int layout31 = 2130903395;
		 public static final int layout32 = 2130903396;
		 public static final int layout33 = 2130903397;
		 public static final int layout34 = 2130903398;
		 public static final int layout35 = 2130903399;
		 public static final int layout36 = 2130903400;
		 public static final int layout37 = 2130903401;
	    }
	 /**
	  * Holds a single constant, 2131099651, which lies outside every other group's range.
	  */
	 public static final class ColorIds {
		 public static final int color1 = 2131099651;
	    }
	 /**
	  * 63 constants that use each number from 2131230732 to 2131230794 exactly once, in an order
	  * unrelated to their field numbers: menu7 holds the lowest value and menu27 the highest.
	  * Because the span is fully used, an added field needs a number outside it, or it will equal
	  * an existing one and make a switch over these ids fail to compile.
	  */
	 public static final class MenuIds {
		 public static final int menu1 = 2131230757;
		 public static final int menu2 = 2131230756;
		 public static final int menu3 = 2131230761;
		 public static final int menu4 = 2131230783;
		 public static final int menu5 = 2131230762;
		 /**
		  * menu6 and menu7 are one apart but reversed, at 2131230733 and 2131230732. menu51 then
		  * takes 2131230734, so the three lowest values come from fields far apart in the list.
		  */
		 public static final int menu6 = 2131230733;
		 public static final int menu7 = 2131230732;
		 public static final int menu8 = 2131230777;
		 public static final int menu9 = 2131230760;
		 public static final int menu10 = 2131230780;
		 public static final int menu11 = 2131230781;
		 public static final int menu12 = 2131230782;
		 public static final int menu13 = 2131230779;
		 public static final int menu14 = 2131230778;
		 public static final int menu15 = 2131230764;
		 public static final int menu16 = 2131230767;
		 public static final int menu17 = 2131230765;
		 public static final int menu18 = 2131230766;
		 public static final int menu19 = 2131230759;
		 public static final int menu20 = 2131230758;
		 public static final int menu21 = 2131230763;
		 public static final int menu22 = 2131230768;
		 public static final int menu23 = 2131230776;
		 public static final int menu24 = 2131230773;
		 public static final int menu25 = 2131230774;
		 public static final int menu26 = 2131230775;
		 public static final int menu27 = 2131230794;
		 public static final int menu28 = 2131230788;
		 public static final int menu29 = 2131230769;
		 public static final int menu30 = 2131230770;
		 public static final int menu31 = 2131230771;
		 public static final int menu32 = 2131230772;
		 public static final int menu33 = 2131230785;
		 public static final int menu34 = 2131230784;
		 public static final int menu35 = 2131230746;
		 public static final int menu36 = 2131230747;
		 public static final int menu37 = 2131230751;
		 public static final int menu38 = 2131230752;
		 public static final int menu39 = 2131230735;
		 public static final int menu40 = 2131230737;
		 public static final int menu41 = 2131230736;
		 public static final int menu42 = 2131230738;
		 public static final int menu43 = 2131230787;
		 public static final int menu44 = 2131230742;
		 public static final int menu45 = 2131230790;
		 public static final int menu46 = 2131230740;
		 public static final int menu47 = 2131230741;
		 public static final int menu48 = 2131230789;
		 public static final int menu49 = 2131230744;
		 public static final int menu50 = 2131230792;
		 public static final int menu51 = 2131230734;
		 public static final int menu52 = 2131230755;
		 public static final int menu53 = 2131230754;
		 public static final int menu54 = 2131230750;
		 public static final int menu55 = 2131230749;
		 public static final int menu56 = 2131230748;
		 public static final int menu57 = 2131230743;
		 public static final int menu58 = 2131230739;
		 public static final int menu59 = 2131230745;
		 public static final int menu60 = 2131230791;
		 public static final int menu61 = 2131230793;
		 public static final int menu62 = 2131230753;
		 public static final int menu63 = 2131230786;
	    }
	 /**
	  * 19 constants that cover 2131296262 to 2131296280, each number once. bool7 is the lowest,
	  * bool15 is the highest, and bool1 and bool2 sit near the middle at 2131296266 and
	  * 2131296267. As in the other groups, a higher field number doesn't mean a higher value.
	  */
	 public static final class BoolIds {
		 public static final int bool1 = 2131296266;
		 public static final int bool2 = 2131296267;
		 public static final int bool3 = 2131296277;
		 public static final int bool4 = 2131296276;
		 public static final int bool5 = 2131296263;
		 public static final int bool6 = 2131296265;
		 public static final int bool7 = 2131296262;
		 public static final int bool8 = 2131296264;
		 public static final int bool9 = 2131296269;
		 public static final int bool10 = 2131296270;
		 public static final int bool11 = 2131296268;
		 public static final int bool12 = 2131296274;
		 public static final int bool13 = 2131296273;
		 public static final int bool14 = 2131296278;
		 public static final int bool15 = 2131296280;
		 public static final int bool16 = 2131296279;
		 public static final int bool17 = 2131296272;
		 public static final int bool18 = 2131296271;
		 public static final int bool19 = 2131296275;
	    }
}
