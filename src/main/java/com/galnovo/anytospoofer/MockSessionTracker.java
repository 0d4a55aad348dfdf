/*
 * Holds integer resource identifiers as public static int fields, sorted into nested classes by
 * the kind of resource each one names, with no methods or logic, so other code only reads these
 * values. Every field name is its kind's prefix followed by its own decimal value, so a field's
 * name and its value must always change together. Across the nested classes, the values rise in
 * the order the classes appear, and no class's range overlaps the next one's. Styleable ties back
 * to Attr: its attrs array repeats the five Attr values in the same order, and its index fields
 * give each value's position in that array.
 */
package com.galnovo.anytospoofer;

// Resource identifiers grouped by resource type.
public final class MockSessionTracker {

    /**
     * Two consecutive values, 2130903040 and 2130903041, the lowest in the file. Like every field
     * here they are static but not final, so they are not compile-time constants. The compiler
     * therefore does not inline them into the code that reads them, and they cannot be used as
     * case labels in a switch statement. Code that branches on them must compare with if and
     * equality tests instead, and it always sees whatever value the field holds at run time.
     */
    public static final class Array {
        /**
         * The naming rule holds for this field as for all the others: the prefix array plus the
         * value 2130903040 gives array2130903040. If the value is edited but the name is not, code
         * that picks the field by its name would quietly get a different number from the one the
         * name states.
         */
        public static int array2130903040 = 2130903040;
        public static int array2130903041 = 2130903041;
    }

    /**
     * Five consecutive values, 2130969480 through 2130969484, which reappear unchanged and in the
     * same order in Styleable.attrs. No code ties the two places together, so changing, adding or
     * removing one of these values means making the same change in that array and in its index
     * fields by hand.
     */
    public static final class Attr {
        /**
         * First Attr value. It sits at index 0 of Styleable.attrs, so its index field there is
         * left without an initializer and takes Java's default int value of 0.
         */
        public static int attr2130969480 = 2130969480;
        public static int attr2130969481 = 2130969481;
        public static int attr2130969482 = 2130969482;
        public static int attr2130969483 = 2130969483;
        /**
         * Last Attr value. It sits at index 4 of Styleable.attrs, the highest index that array
         * has, because it holds five elements.
         */
        public static int attr2130969484 = 2130969484;
    }

    /**
     * Eight values in ascending order with gaps between them: a run of three, one single value, a
     * run of three, and one more single value. All the fields are plain int, so the compiler will
     * not stop a Color value from being passed where some other kind of identifier is expected.
     * Only the name of the enclosing class shows which kind each number belongs to.
     */
    public static final class Color {
        /**
         * Start of a run of three consecutive values, 2131099723 to 2131099725.
         */
        public static int color2131099723 = 2131099723;
        public static int color2131099724 = 2131099724;
        public static int color2131099725 = 2131099725;
        /**
         * The values jump here from 2131099725 to 2131099798 and then to 2131100334. The fields
         * stay sorted by value instead of being packed tightly, so a new field should go where its
         * number sorts, which keeps the class easy to scan and to compare with the other classes.
         */
        public static int color2131099798 = 2131099798;
        /**
         * A second consecutive run, 2131100334 to 2131100336, followed by the single value
         * 2131100362, which is the highest value in Color and still lower than every Drawable
         * value.
         */
        public static int color2131100334 = 2131100334;
        public static int color2131100335 = 2131100335;
        public static int color2131100336 = 2131100336;
        /**
         * Highest Color value. The next class begins at 2131230872, so Color's range ends well
         * before it.
         */
        public static int color2131100362 = 2131100362;
    }

    /**
     * The second-largest group of values in the file, sorted ascending, with long consecutive runs
     * broken by gaps. Every value lies between 2131230872 and 2131231332, above every Color value
     * and below every Id value, which keeps the rule that class ranges do not overlap.
     */
    public static final class Drawable {
        /**
         * Lowest Drawable value. It stands alone because the values 2131230873 and 2131230874 have
         * no field, and the next field starts at 2131230875.
         */
        public static int drawable2131230872 = 2131230872;
        /**
         * Start of the longest Drawable run, 2131230875 through 2131230911, which is 37
         * consecutive values (911 minus 875, plus 1). Code that computes one of these numbers from
         * another, for example base plus offset, gets a field value only inside such a run. Beyond
         * it, at 2131230912, there is no matching field.
         */
        public static int drawable2131230875 = 2131230875;
        public static int drawable2131230876 = 2131230876;
        public static int drawable2131230877 = 2131230877;
        public static int drawable2131230878 = 2131230878;
        public static int drawable2131230879 = 2131230879;
        public static int drawable2131230880 = 2131230880;
        public static int drawable2131230881 = 2131230881;
        public static int drawable2131230882 = 2131230882;
        public static int drawable2131230883 = 2131230883;
        public static int drawable2131230884 = 2131230884;
        public static int drawable2131230885 = 2131230885;
        public static int drawable2131230886 = 2131230886;
        public static int drawable2131230887 = 2131230887;
        public static int drawable2131230888 = 2131230888;
        public static int drawable2131230889 = 2131230889;
        public static int drawable2131230890 = 2131230890;
        public static int drawable2131230891 = 2131230891;
        public static int drawable2131230892 = 2131230892;
        public static int drawable2131230893 = 2131230893;
        public static int drawable2131230894 = 2131230894;
        public static int drawable2131230895 = 2131230895;
        public static int drawable2131230896 = 2131230896;
        public static int drawable2131230897 = 2131230897;
        public static int drawable2131230898 = 2131230898;
        public static int drawable2131230899 = 2131230899;
        public static int drawable2131230900 = 2131230900;
        public static int drawable2131230901 = 2131230901;
        public static int drawable2131230902 = 2131230902;
        public static int drawable2131230903 = 2131230903;
        public static int drawable2131230904 = 2131230904;
        public static int drawable2131230905 = 2131230905;
        public static int drawable2131230906 = 2131230906;
        public static int drawable2131230907 = 2131230907;
        public static int drawable2131230908 = 2131230908;
        public static int drawable2131230909 = 2131230909;
        public static int drawable2131230910 = 2131230910;
        public static int drawable2131230911 = 2131230911;
        /**
         * The run ends at 2131230911, and after a gap of nine values come two adjacent values,
         * 2131230921 and 2131230922.
         */
        public static int drawable2131230921 = 2131230921;
        public static int drawable2131230922 = 2131230922;
        /**
         * The values become sparse here: 2131230978 on its own, then the run 2131230992 to
         * 2131230996, then 2131231185 on its own.
         */
        public static int drawable2131230978 = 2131230978;
        public static int drawable2131230992 = 2131230992;
        public static int drawable2131230993 = 2131230993;
        public static int drawable2131230994 = 2131230994;
        public static int drawable2131230995 = 2131230995;
        public static int drawable2131230996 = 2131230996;
        /**
         * Lone value 2131231185, more than 180 values above the end of the previous run and 25
         * below the next field.
         */
        public static int drawable2131231185 = 2131231185;
        /**
         * Start of a second long run, 2131231210 through 2131231231, which is 22 consecutive
         * values. Two single values, 2131231234 and 2131231237, follow it.
         */
        public static int drawable2131231210 = 2131231210;
        public static int drawable2131231211 = 2131231211;
        public static int drawable2131231212 = 2131231212;
        public static int drawable2131231213 = 2131231213;
        public static int drawable2131231214 = 2131231214;
        public static int drawable2131231215 = 2131231215;
        public static int drawable2131231216 = 2131231216;
        public static int drawable2131231217 = 2131231217;
        public static int drawable2131231218 = 2131231218;
        public static int drawable2131231219 = 2131231219;
        public static int drawable2131231220 = 2131231220;
        public static int drawable2131231221 = 2131231221;
        public static int drawable2131231222 = 2131231222;
        public static int drawable2131231223 = 2131231223;
        public static int drawable2131231224 = 2131231224;
        public static int drawable2131231225 = 2131231225;
        public static int drawable2131231226 = 2131231226;
        public static int drawable2131231227 = 2131231227;
        public static int drawable2131231228 = 2131231228;
        public static int drawable2131231229 = 2131231229;
        public static int drawable2131231230 = 2131231230;
        public static int drawable2131231231 = 2131231231;
        public static int drawable2131231234 = 2131231234;
        public static int drawable2131231237 = 2131231237;
        /**
         * The last Drawable run, 2131231330 to 2131231332. The highest value, 2131231332, stays
         * below Id's lowest value, 2131296328.
         */
        public static int drawable2131231330 = 2131231330;
        public static int drawable2131231331 = 2131231331;
        public static int drawable2131231332 = 2131231332;
    }

    /**
     * The largest group of values in the file. They rise from 2131296328 to 2131297361, with
     * scattered single values between a few long consecutive runs. Because the fields are public
     * and not final, any code can reassign one at run time, and every later read of that field
     * sees the new number. The field name would then no longer match its value.
     */
    public static final class Id {
        /**
         * Lowest Id value. It and 2131296329 are an adjacent pair, followed by single values
         * 2131296386, 2131296395, 2131296417 and 2131296422 before the first long run.
         */
        public static int id2131296328 = 2131296328;
        public static int id2131296329 = 2131296329;
        public static int id2131296386 = 2131296386;
        public static int id2131296395 = 2131296395;
        public static int id2131296417 = 2131296417;
        public static int id2131296422 = 2131296422;
        /**
         * Start of a run of 47 consecutive values, 2131296437 through 2131296483, where each
         * field's value is exactly one more than the field above it.
         */
        public static int id2131296437 = 2131296437;
        public static int id2131296438 = 2131296438;
        public static int id2131296439 = 2131296439;
        public static int id2131296440 = 2131296440;
        public static int id2131296441 = 2131296441;
        public static int id2131296442 = 2131296442;
        public static int id2131296443 = 2131296443;
        public static int id2131296444 = 2131296444;
        public static int id2131296445 = 2131296445;
        public static int id2131296446 = 2131296446;
        public static int id2131296447 = 2131296447;
        public static int id2131296448 = 2131296448;
        public static int id2131296449 = 2131296449;
        public static int id2131296450 = 2131296450;
        public static int id2131296451 = 2131296451;
        public static int id2131296452 = 2131296452;
        public static int id2131296453 = 2131296453;
        public static int id2131296454 = 2131296454;
        public static int id2131296455 = 2131296455;
        public static int id2131296456 = 2131296456;
        public static int id2131296457 = 2131296457;
        public static int id2131296458 = 2131296458;
        public static int id2131296459 = 2131296459;
        public static int id2131296460 = 2131296460;
        public static int id2131296461 = 2131296461;
        public static int id2131296462 = 2131296462;
        public static int id2131296463 = 2131296463;
        public static int id2131296464 = 2131296464;
        public static int id2131296465 = 2131296465;
        public static int id2131296466 = 2131296466;
        public static int id2131296467 = 2131296467;
        public static int id2131296468 = 2131296468;
        public static int id2131296469 = 2131296469;
        public static int id2131296470 = 2131296470;
        public static int id2131296471 = 2131296471;
        public static int id2131296472 = 2131296472;
        public static int id2131296473 = 2131296473;
        public static int id2131296474 = 2131296474;
        public static int id2131296475 = 2131296475;
        public static int id2131296476 = 2131296476;
        public static int id2131296477 = 2131296477;
        public static int id2131296478 = 2131296478;
        public static int id2131296479 = 2131296479;
        public static int id2131296480 = 2131296480;
        public static int id2131296481 = 2131296481;
        public static int id2131296482 = 2131296482;
        public static int id2131296483 = 2131296483;
        /**
         * After the gap following 2131296483, the values come in small groups: the pair 2131296553
         * and 2131296554, then the run 2131296564 to 2131296571.
         */
        public static int id2131296553 = 2131296553;
        public static int id2131296554 = 2131296554;
        public static int id2131296564 = 2131296564;
        public static int id2131296565 = 2131296565;
        public static int id2131296566 = 2131296566;
        public static int id2131296567 = 2131296567;
        public static int id2131296568 = 2131296568;
        public static int id2131296569 = 2131296569;
        public static int id2131296570 = 2131296570;
        public static int id2131296571 = 2131296571;
        /**
         * Single values 2131296588 and 2131296600, then the short run up to 2131296603 and the
         * lone 2131296611 lead into the next long run.
         */
        public static int id2131296588 = 2131296588;
        public static int id2131296600 = 2131296600;
        public static int id2131296601 = 2131296601;
        public static int id2131296602 = 2131296602;
        public static int id2131296603 = 2131296603;
        public static int id2131296611 = 2131296611;
        /**
         * Start of a run of 59 consecutive values, 2131296640 through 2131296698, which is 698
         * minus 640, plus 1.
         */
        public static int id2131296640 = 2131296640;
        public static int id2131296641 = 2131296641;
        public static int id2131296642 = 2131296642;
        public static int id2131296643 = 2131296643;
        public static int id2131296644 = 2131296644;
        public static int id2131296645 = 2131296645;
        public static int id2131296646 = 2131296646;
        public static int id2131296647 = 2131296647;
        public static int id2131296648 = 2131296648;
        public static int id2131296649 = 2131296649;
        public static int id2131296650 = 2131296650;
        public static int id2131296651 = 2131296651;
        public static int id2131296652 = 2131296652;
        public static int id2131296653 = 2131296653;
        public static int id2131296654 = 2131296654;
        public static int id2131296655 = 2131296655;
        public static int id2131296656 = 2131296656;
        public static int id2131296657 = 2131296657;
        public static int id2131296658 = 2131296658;
        public static int id2131296659 = 2131296659;
        public static int id2131296660 = 2131296660;
        public static int id2131296661 = 2131296661;
        public static int id2131296662 = 2131296662;
        public static int id2131296663 = 2131296663;
        public static int id2131296664 = 2131296664;
        public static int id2131296665 = 2131296665;
        public static int id2131296666 = 2131296666;
        public static int id2131296667 = 2131296667;
        public static int id2131296668 = 2131296668;
        public static int id2131296669 = 2131296669;
        public static int id2131296670 = 2131296670;
        public static int id2131296671 = 2131296671;
        public static int id2131296672 = 2131296672;
        public static int id2131296673 = 2131296673;
        public static int id2131296674 = 2131296674;
        public static int id2131296675 = 2131296675;
        public static int id2131296676 = 2131296676;
        public static int id2131296677 = 2131296677;
        public static int id2131296678 = 2131296678;
        public static int id2131296679 = 2131296679;
        public static int id2131296680 = 2131296680;
        public static int id2131296681 = 2131296681;
        public static int id2131296682 = 2131296682;
        public static int id2131296683 = 2131296683;
        public static int id2131296684 = 2131296684;
        public static int id2131296685 = 2131296685;
        public static int id2131296686 = 2131296686;
        public static int id2131296687 = 2131296687;
        public static int id2131296688 = 2131296688;
        public static int id2131296689 = 2131296689;
        public static int id2131296690 = 2131296690;
        public static int id2131296691 = 2131296691;
        public static int id2131296692 = 2131296692;
        public static int id2131296693 = 2131296693;
        public static int id2131296694 = 2131296694;
        public static int id2131296695 = 2131296695;
        public static int id2131296696 = 2131296696;
        public static int id2131296697 = 2131296697;
        public static int id2131296698 = 2131296698;
        /**
         * Sparse values again, from 2131296709 up to 2131297211, in groups of one to six. One
         * group is 2131296717 to 2131296721, five values, followed by 2131296723, which skips
         * 2131296722.
         */
        public static int id2131296709 = 2131296709;
        public static int id2131296712 = 2131296712;
        public static int id2131296717 = 2131296717;
        public static int id2131296718 = 2131296718;
        public static int id2131296719 = 2131296719;
        public static int id2131296720 = 2131296720;
        public static int id2131296721 = 2131296721;
        public static int id2131296723 = 2131296723;
        /**
         * A jump of more than 250 values from 2131296723 to 2131296975. The next value,
         * 2131296982, starts the short run that ends at 2131296985.
         */
        public static int id2131296975 = 2131296975;
        public static int id2131296982 = 2131296982;
        public static int id2131296983 = 2131296983;
        public static int id2131296984 = 2131296984;
        public static int id2131296985 = 2131296985;
        public static int id2131296991 = 2131296991;
        public static int id2131297011 = 2131297011;
        public static int id2131297050 = 2131297050;
        public static int id2131297051 = 2131297051;
        public static int id2131297057 = 2131297057;
        public static int id2131297060 = 2131297060;
        public static int id2131297061 = 2131297061;
        public static int id2131297062 = 2131297062;
        public static int id2131297063 = 2131297063;
        public static int id2131297064 = 2131297064;
        public static int id2131297065 = 2131297065;
        public static int id2131297067 = 2131297067;
        public static int id2131297083 = 2131297083;
        public static int id2131297088 = 2131297088;
        public static int id2131297094 = 2131297094;
        public static int id2131297113 = 2131297113;
        public static int id2131297114 = 2131297114;
        public static int id2131297132 = 2131297132;
        public static int id2131297133 = 2131297133;
        public static int id2131297134 = 2131297134;
        public static int id2131297135 = 2131297135;
        public static int id2131297137 = 2131297137;
        public static int id2131297138 = 2131297138;
        public static int id2131297139 = 2131297139;
        public static int id2131297140 = 2131297140;
        public static int id2131297158 = 2131297158;
        public static int id2131297160 = 2131297160;
        public static int id2131297166 = 2131297166;
        public static int id2131297167 = 2131297167;
        public static int id2131297209 = 2131297209;
        public static int id2131297211 = 2131297211;
        /**
         * Start of the longest run in the file, 2131297223 through 2131297334, which is 112
         * consecutive values. This run holds more than a third of all Id fields.
         */
        public static int id2131297223 = 2131297223;
        public static int id2131297224 = 2131297224;
        public static int id2131297225 = 2131297225;
        public static int id2131297226 = 2131297226;
        public static int id2131297227 = 2131297227;
        public static int id2131297228 = 2131297228;
        public static int id2131297229 = 2131297229;
        public static int id2131297230 = 2131297230;
        public static int id2131297231 = 2131297231;
        public static int id2131297232 = 2131297232;
        public static int id2131297233 = 2131297233;
        public static int id2131297234 = 2131297234;
        public static int id2131297235 = 2131297235;
        public static int id2131297236 = 2131297236;
        public static int id2131297237 = 2131297237;
        public static int id2131297238 = 2131297238;
        public static int id2131297239 = 2131297239;
        public static int id2131297240 = 2131297240;
        public static int id2131297241 = 2131297241;
        public static int id2131297242 = 2131297242;
        public static int id2131297243 = 2131297243;
        public static int id2131297244 = 2131297244;
        public static int id2131297245 = 2131297245;
        public static int id2131297246 = 2131297246;
        public static int id2131297247 = 2131297247;
        public static int id2131297248 = 2131297248;
        public static int id2131297249 = 2131297249;
        public static int id2131297250 = 2131297250;
        public static int id2131297251 = 2131297251;
        public static int id2131297252 = 2131297252;
        public static int id2131297253 = 2131297253;
        public static int id2131297254 = 2131297254;
        public static int id2131297255 = 2131297255;
        public static int id2131297256 = 2131297256;
        public static int id2131297257 = 2131297257;
        public static int id2131297258 = 2131297258;
        public static int id2131297259 = 2131297259;
        public static int id2131297260 = 2131297260;
        public static int id2131297261 = 2131297261;
        public static int id2131297262 = 2131297262;
        public static int id2131297263 = 2131297263;
        public static int id2131297264 = 2131297264;
        public static int id2131297265 = 2131297265;
        public static int id2131297266 = 2131297266;
        public static int id2131297267 = 2131297267;
        public static int id2131297268 = 2131297268;
        public static int id2131297269 = 2131297269;
        public static int id2131297270 = 2131297270;
        public static int id2131297271 = 2131297271;
        public static int id2131297272 = 2131297272;
        public static int id2131297273 = 2131297273;
        public static int id2131297274 = 2131297274;
        public static int id2131297275 = 2131297275;
        public static int id2131297276 = 2131297276;
        public static int id2131297277 = 2131297277;
        public static int id2131297278 = 2131297278;
        public static int id2131297279 = 2131297279;
        public static int id2131297280 = 2131297280;
        public static int id2131297281 = 2131297281;
        public static int id2131297282 = 2131297282;
        public static int id2131297283 = 2131297283;
        public static int id2131297284 = 2131297284;
        public static int id2131297285 = 2131297285;
        public static int id2131297286 = 2131297286;
        public static int id2131297287 = 2131297287;
        public static int id2131297288 = 2131297288;
        public static int id2131297289 = 2131297289;
        public static int id2131297290 = 2131297290;
        public static int id2131297291 = 2131297291;
        public static int id2131297292 = 2131297292;
        public static int id2131297293 = 2131297293;
        public static int id2131297294 = 2131297294;
        public static int id2131297295 = 2131297295;
        public static int id2131297296 = 2131297296;
        public static int id2131297297 = 2131297297;
        public static int id2131297298 = 2131297298;
        public static int id2131297299 = 2131297299;
        public static int id2131297300 = 2131297300;
        public static int id2131297301 = 2131297301;
        public static int id2131297302 = 2131297302;
        public static int id2131297303 = 2131297303;
        public static int id2131297304 = 2131297304;
        public static int id2131297305 = 2131297305;
        public static int id2131297306 = 2131297306;
        public static int id2131297307 = 2131297307;
        public static int id2131297308 = 2131297308;
        public static int id2131297309 = 2131297309;
        public static int id2131297310 = 2131297310;
        public static int id2131297311 = 2131297311;
        public static int id2131297312 = 2131297312;
        public static int id2131297313 = 2131297313;
        public static int id2131297314 = 2131297314;
        public static int id2131297315 = 2131297315;
        public static int id2131297316 = 2131297316;
        public static int id2131297317 = 2131297317;
        public static int id2131297318 = 2131297318;
        public static int id2131297319 = 2131297319;
        public static int id2131297320 = 2131297320;
        public static int id2131297321 = 2131297321;
        public static int id2131297322 = 2131297322;
        public static int id2131297323 = 2131297323;
        public static int id2131297324 = 2131297324;
        public static int id2131297325 = 2131297325;
        public static int id2131297326 = 2131297326;
        public static int id2131297327 = 2131297327;
        public static int id2131297328 = 2131297328;
        public static int id2131297329 = 2131297329;
        public static int id2131297330 = 2131297330;
        public static int id2131297331 = 2131297331;
        public static int id2131297332 = 2131297332;
        public static int id2131297333 = 2131297333;
        public static int id2131297334 = 2131297334;
        /**
         * After 2131297334 the values go on at 2131297346 to 2131297349, then 2131297351 and
         * 2131297352. 2131297350 has no field.
         */
        public static int id2131297346 = 2131297346;
        public static int id2131297347 = 2131297347;
        public static int id2131297348 = 2131297348;
        public static int id2131297349 = 2131297349;
        public static int id2131297351 = 2131297351;
        public static int id2131297352 = 2131297352;
        /**
         * Highest Id value. Layout's lowest value, 2131492892, is far above it, so the two ranges
         * do not overlap.
         */
        public static int id2131297361 = 2131297361;
    }

    /**
     * Ascending values in three consecutive runs, plus one outlying value at the end. The runs are
     * 2131492892 to 2131492909, 2131492944 to 2131492966, and 2131492978 to 2131492988.
     */
    public static final class Layout {
        /**
         * Start of the first Layout run, which has 18 values, 909 minus 892, plus 1.
         */
        public static int layout2131492892 = 2131492892;
        public static int layout2131492893 = 2131492893;
        public static int layout2131492894 = 2131492894;
        public static int layout2131492895 = 2131492895;
        public static int layout2131492896 = 2131492896;
        public static int layout2131492897 = 2131492897;
        public static int layout2131492898 = 2131492898;
        public static int layout2131492899 = 2131492899;
        public static int layout2131492900 = 2131492900;
        public static int layout2131492901 = 2131492901;
        public static int layout2131492902 = 2131492902;
        public static int layout2131492903 = 2131492903;
        public static int layout2131492904 = 2131492904;
        public static int layout2131492905 = 2131492905;
        public static int layout2131492906 = 2131492906;
        public static int layout2131492907 = 2131492907;
        public static int layout2131492908 = 2131492908;
        public static int layout2131492909 = 2131492909;
        /**
         * Start of the second Layout run, which has 23 values, 2131492944 through 2131492966.
         */
        public static int layout2131492944 = 2131492944;
        public static int layout2131492945 = 2131492945;
        public static int layout2131492946 = 2131492946;
        public static int layout2131492947 = 2131492947;
        public static int layout2131492948 = 2131492948;
        public static int layout2131492949 = 2131492949;
        public static int layout2131492950 = 2131492950;
        public static int layout2131492951 = 2131492951;
        public static int layout2131492952 = 2131492952;
        public static int layout2131492953 = 2131492953;
        public static int layout2131492954 = 2131492954;
        public static int layout2131492955 = 2131492955;
        public static int layout2131492956 = 2131492956;
        public static int layout2131492957 = 2131492957;
        public static int layout2131492958 = 2131492958;
        public static int layout2131492959 = 2131492959;
        public static int layout2131492960 = 2131492960;
        public static int layout2131492961 = 2131492961;
        public static int layout2131492962 = 2131492962;
        public static int layout2131492963 = 2131492963;
        public static int layout2131492964 = 2131492964;
        public static int layout2131492965 = 2131492965;
        public static int layout2131492966 = 2131492966;
        /**
         * Start of the third Layout run, which has 11 values, 2131492978 through 2131492988.
         */
        public static int layout2131492978 = 2131492978;
        public static int layout2131492979 = 2131492979;
        public static int layout2131492980 = 2131492980;
        public static int layout2131492981 = 2131492981;
        public static int layout2131492982 = 2131492982;
        public static int layout2131492983 = 2131492983;
        public static int layout2131492984 = 2131492984;
        public static int layout2131492985 = 2131492985;
        public static int layout2131492986 = 2131492986;
        public static int layout2131492987 = 2131492987;
        public static int layout2131492988 = 2131492988;
        /**
         * Outlying value 2131493135, 147 above the end of the last run. It is still below Menu's
         * only value, 2131558402.
         */
        public static int layout2131493135 = 2131493135;
    }

    /**
     * A class with a single field. The nesting still matters, because other code reaches the value
     * through the class name, as MockSessionTracker.Menu.menu2131558402.
     */
    public static final class Menu {
        public static int menu2131558402 = 2131558402;
    }

    /**
     * The only nested class here whose values have no gaps: 124 consecutive values from 2131623936
     * through 2131624059. Any value v in that range has offset v minus 2131623936. For example,
     * 2131623950 has offset 14, and the last value, 2131624059, has offset 123.
     */
    public static final class Mipmap {
        /**
         * Lowest Mipmap value, offset 0 in the unbroken run that ends at 2131624059.
         */
        public static int mipmap2131623936 = 2131623936;
        public static int mipmap2131623937 = 2131623937;
        public static int mipmap2131623938 = 2131623938;
        public static int mipmap2131623939 = 2131623939;
        public static int mipmap2131623940 = 2131623940;
        public static int mipmap2131623941 = 2131623941;
        public static int mipmap2131623942 = 2131623942;
        public static int mipmap2131623943 = 2131623943;
        public static int mipmap2131623944 = 2131623944;
        public static int mipmap2131623945 = 2131623945;
        public static int mipmap2131623946 = 2131623946;
        public static int mipmap2131623947 = 2131623947;
        public static int mipmap2131623948 = 2131623948;
        public static int mipmap2131623949 = 2131623949;
        public static int mipmap2131623950 = 2131623950;
        public static int mipmap2131623951 = 2131623951;
        public static int mipmap2131623952 = 2131623952;
        public static int mipmap2131623953 = 2131623953;
        public static int mipmap2131623954 = 2131623954;
        public static int mipmap2131623955 = 2131623955;
        public static int mipmap2131623956 = 2131623956;
        public static int mipmap2131623957 = 2131623957;
        public static int mipmap2131623958 = 2131623958;
        public static int mipmap2131623959 = 2131623959;
        public static int mipmap2131623960 = 2131623960;
        public static int mipmap2131623961 = 2131623961;
        public static int mipmap2131623962 = 2131623962;
        public static int mipmap2131623963 = 2131623963;
        public static int mipmap2131623964 = 2131623964;
        public static int mipmap2131623965 = 2131623965;
        public static int mipmap2131623966 = 2131623966;
        public static int mipmap2131623967 = 2131623967;
        public static int mipmap2131623968 = 2131623968;
        public static int mipmap2131623969 = 2131623969;
        public static int mipmap2131623970 = 2131623970;
        public static int mipmap2131623971 = 2131623971;
        public static int mipmap2131623972 = 2131623972;
        public static int mipmap2131623973 = 2131623973;
        public static int mipmap2131623974 = 2131623974;
        public static int mipmap2131623975 = 2131623975;
        public static int mipmap2131623976 = 2131623976;
        public static int mipmap2131623977 = 2131623977;
        public static int mipmap2131623978 = 2131623978;
        public static int mipmap2131623979 = 2131623979;
        public static int mipmap2131623980 = 2131623980;
        public static int mipmap2131623981 = 2131623981;
        public static int mipmap2131623982 = 2131623982;
        public static int mipmap2131623983 = 2131623983;
        public static int mipmap2131623984 = 2131623984;
        public static int mipmap2131623985 = 2131623985;
        public static int mipmap2131623986 = 2131623986;
        public static int mipmap2131623987 = 2131623987;
        public static int mipmap2131623988 = 2131623988;
        public static int mipmap2131623989 = 2131623989;
        public static int mipmap2131623990 = 2131623990;
        public static int mipmap2131623991 = 2131623991;
        public static int mipmap2131623992 = 2131623992;
        public static int mipmap2131623993 = 2131623993;
        public static int mipmap2131623994 = 2131623994;
        public static int mipmap2131623995 = 2131623995;
        public static int mipmap2131623996 = 2131623996;
        public static int mipmap2131623997 = 2131623997;
        public static int mipmap2131623998 = 2131623998;
        public static int mipmap2131623999 = 2131623999;
        public static int mipmap2131624000 = 2131624000;
        public static int mipmap2131624001 = 2131624001;
        public static int mipmap2131624002 = 2131624002;
        public static int mipmap2131624003 = 2131624003;
        public static int mipmap2131624004 = 2131624004;
        public static int mipmap2131624005 = 2131624005;
        public static int mipmap2131624006 = 2131624006;
        public static int mipmap2131624007 = 2131624007;
        public static int mipmap2131624008 = 2131624008;
        public static int mipmap2131624009 = 2131624009;
        public static int mipmap2131624010 = 2131624010;
        public static int mipmap2131624011 = 2131624011;
        public static int mipmap2131624012 = 2131624012;
        public static int mipmap2131624013 = 2131624013;
        public static int mipmap2131624014 = 2131624014;
        public static int mipmap2131624015 = 2131624015;
        public static int mipmap2131624016 = 2131624016;
        public static int mipmap2131624017 = 2131624017;
        public static int mipmap2131624018 = 2131624018;
        public static int mipmap2131624019 = 2131624019;
        public static int mipmap2131624020 = 2131624020;
        public static int mipmap2131624021 = 2131624021;
        public static int mipmap2131624022 = 2131624022;
        public static int mipmap2131624023 = 2131624023;
        public static int mipmap2131624024 = 2131624024;
        public static int mipmap2131624025 = 2131624025;
        public static int mipmap2131624026 = 2131624026;
        public static int mipmap2131624027 = 2131624027;
        public static int mipmap2131624028 = 2131624028;
        public static int mipmap2131624029 = 2131624029;
        public static int mipmap2131624030 = 2131624030;
        public static int mipmap2131624031 = 2131624031;
        public static int mipmap2131624032 = 2131624032;
        public static int mipmap2131624033 = 2131624033;
        public static int mipmap2131624034 = 2131624034;
        public static int mipmap2131624035 = 2131624035;
        public static int mipmap2131624036 = 2131624036;
        public static int mipmap2131624037 = 2131624037;
        public static int mipmap2131624038 = 2131624038;
        public static int mipmap2131624039 = 2131624039;
        public static int mipmap2131624040 = 2131624040;
        public static int mipmap2131624041 = 2131624041;
        public static int mipmap2131624042 = 2131624042;
        public static int mipmap2131624043 = 2131624043;
        public static int mipmap2131624044 = 2131624044;
        public static int mipmap2131624045 = 2131624045;
        public static int mipmap2131624046 = 2131624046;
        public static int mipmap2131624047 = 2131624047;
        public static int mipmap2131624048 = 2131624048;
        public static int mipmap2131624049 = 2131624049;
        public static int mipmap2131624050 = 2131624050;
        public static int mipmap2131624051 = 2131624051;
        public static int mipmap2131624052 = 2131624052;
        public static int mipmap2131624053 = 2131624053;
        public static int mipmap2131624054 = 2131624054;
        public static int mipmap2131624055 = 2131624055;
        public static int mipmap2131624056 = 2131624056;
        public static int mipmap2131624057 = 2131624057;
        public static int mipmap2131624058 = 2131624058;
        /**
         * Highest Mipmap value. The next class begins at 2131755013, so Mipmap's range ends well
         * before Raw's.
         */
        public static int mipmap2131624059 = 2131624059;
    }

    /**
     * Five consecutive values, 2131755013 through 2131755017, with no gaps.
     */
    public static final class Raw {
        /**
         * Lowest Raw value. Each of the four fields after it is one higher, up to 2131755017.
         */
        public static int raw2131755013 = 2131755013;
        public static int raw2131755014 = 2131755014;
        public static int raw2131755015 = 2131755015;
        public static int raw2131755016 = 2131755016;
        public static int raw2131755017 = 2131755017;
    }

    /**
     * Named StringRes and not String. Inside MockSessionTracker, a nested class named String would
     * shadow java.lang.String, so any plain use of String in this file would refer to the nested
     * class. Its values rise from 2131820544 to 2131821107 with many gaps between them.
     */
    public static final class StringRes {
        /**
         * Lowest StringRes value. It stands alone, because 2131820545 has no field and the next
         * field starts the run 2131820546 to 2131820549.
         */
        public static int string2131820544 = 2131820544;
        public static int string2131820546 = 2131820546;
        public static int string2131820547 = 2131820547;
        public static int string2131820548 = 2131820548;
        public static int string2131820549 = 2131820549;
        /**
         * Start of the run 2131820577 through 2131820587, 11 values, followed by 2131820589 to
         * 2131820591, which skips 2131820588.
         */
        public static int string2131820577 = 2131820577;
        public static int string2131820578 = 2131820578;
        public static int string2131820579 = 2131820579;
        public static int string2131820580 = 2131820580;
        public static int string2131820581 = 2131820581;
        public static int string2131820582 = 2131820582;
        public static int string2131820583 = 2131820583;
        public static int string2131820584 = 2131820584;
        public static int string2131820585 = 2131820585;
        public static int string2131820586 = 2131820586;
        public static int string2131820587 = 2131820587;
        public static int string2131820589 = 2131820589;
        public static int string2131820590 = 2131820590;
        public static int string2131820591 = 2131820591;
        public static int string2131820604 = 2131820604;
        public static int string2131820605 = 2131820605;
        public static int string2131820606 = 2131820606;
        public static int string2131820607 = 2131820607;
        public static int string2131820620 = 2131820620;
        public static int string2131820621 = 2131820621;
        public static int string2131820627 = 2131820627;
        public static int string2131820628 = 2131820628;
        public static int string2131820629 = 2131820629;
        public static int string2131820631 = 2131820631;
        public static int string2131820632 = 2131820632;
        public static int string2131820633 = 2131820633;
        public static int string2131820675 = 2131820675;
        public static int string2131820676 = 2131820676;
        public static int string2131820677 = 2131820677;
        public static int string2131820678 = 2131820678;
        public static int string2131820679 = 2131820679;
        public static int string2131820680 = 2131820680;
        public static int string2131820682 = 2131820682;
        public static int string2131820683 = 2131820683;
        public static int string2131820685 = 2131820685;
        public static int string2131820686 = 2131820686;
        public static int string2131820687 = 2131820687;
        public static int string2131820688 = 2131820688;
        public static int string2131820689 = 2131820689;
        public static int string2131820690 = 2131820690;
        public static int string2131820708 = 2131820708;
        public static int string2131820709 = 2131820709;
        public static int string2131820710 = 2131820710;
        public static int string2131820711 = 2131820711;
        public static int string2131820712 = 2131820712;
        public static int string2131820714 = 2131820714;
        public static int string2131820715 = 2131820715;
        public static int string2131820719 = 2131820719;
        public static int string2131820720 = 2131820720;
        public static int string2131820721 = 2131820721;
        /**
         * Start of a run of 22 consecutive values, 2131820725 through 2131820746. The next field
         * skips 2131820747.
         */
        public static int string2131820725 = 2131820725;
        public static int string2131820726 = 2131820726;
        public static int string2131820727 = 2131820727;
        public static int string2131820728 = 2131820728;
        public static int string2131820729 = 2131820729;
        public static int string2131820730 = 2131820730;
        public static int string2131820731 = 2131820731;
        public static int string2131820732 = 2131820732;
        public static int string2131820733 = 2131820733;
        public static int string2131820734 = 2131820734;
        public static int string2131820735 = 2131820735;
        public static int string2131820736 = 2131820736;
        public static int string2131820737 = 2131820737;
        public static int string2131820738 = 2131820738;
        public static int string2131820739 = 2131820739;
        public static int string2131820740 = 2131820740;
        public static int string2131820741 = 2131820741;
        public static int string2131820742 = 2131820742;
        public static int string2131820743 = 2131820743;
        public static int string2131820744 = 2131820744;
        public static int string2131820745 = 2131820745;
        public static int string2131820746 = 2131820746;
        public static int string2131820748 = 2131820748;
        public static int string2131820749 = 2131820749;
        public static int string2131820750 = 2131820750;
        public static int string2131820751 = 2131820751;
        public static int string2131820753 = 2131820753;
        public static int string2131820754 = 2131820754;
        public static int string2131820755 = 2131820755;
        /**
         * Start of the run 2131820757 through 2131820766, 10 values, followed by a gap up to the
         * pair 2131820773 and 2131820774.
         */
        public static int string2131820757 = 2131820757;
        public static int string2131820758 = 2131820758;
        public static int string2131820759 = 2131820759;
        public static int string2131820760 = 2131820760;
        public static int string2131820761 = 2131820761;
        public static int string2131820762 = 2131820762;
        public static int string2131820763 = 2131820763;
        public static int string2131820764 = 2131820764;
        public static int string2131820765 = 2131820765;
        public static int string2131820766 = 2131820766;
        public static int string2131820773 = 2131820773;
        public static int string2131820774 = 2131820774;
        public static int string2131820821 = 2131820821;
        public static int string2131820823 = 2131820823;
        public static int string2131820824 = 2131820824;
        public static int string2131820827 = 2131820827;
        public static int string2131820828 = 2131820828;
        public static int string2131820864 = 2131820864;
        public static int string2131820865 = 2131820865;
        public static int string2131820869 = 2131820869;
        public static int string2131820870 = 2131820870;
        public static int string2131820871 = 2131820871;
        public static int string2131820872 = 2131820872;
        public static int string2131820873 = 2131820873;
        public static int string2131820874 = 2131820874;
        public static int string2131820875 = 2131820875;
        public static int string2131820876 = 2131820876;
        public static int string2131820877 = 2131820877;
        public static int string2131820881 = 2131820881;
        public static int string2131820890 = 2131820890;
        public static int string2131820891 = 2131820891;
        public static int string2131820892 = 2131820892;
        /**
         * Start of the run 2131820906 through 2131820918, 13 values.
         */
        public static int string2131820906 = 2131820906;
        public static int string2131820907 = 2131820907;
        public static int string2131820908 = 2131820908;
        public static int string2131820909 = 2131820909;
        public static int string2131820910 = 2131820910;
        public static int string2131820911 = 2131820911;
        public static int string2131820912 = 2131820912;
        public static int string2131820913 = 2131820913;
        public static int string2131820914 = 2131820914;
        public static int string2131820915 = 2131820915;
        public static int string2131820916 = 2131820916;
        public static int string2131820917 = 2131820917;
        public static int string2131820918 = 2131820918;
        public static int string2131820926 = 2131820926;
        public static int string2131820927 = 2131820927;
        /**
         * Start of the run 2131820929 through 2131820943, 15 values. 2131820944 has no field, and
         * the next run starts at 2131820945.
         */
        public static int string2131820929 = 2131820929;
        public static int string2131820930 = 2131820930;
        public static int string2131820931 = 2131820931;
        public static int string2131820932 = 2131820932;
        public static int string2131820933 = 2131820933;
        public static int string2131820934 = 2131820934;
        public static int string2131820935 = 2131820935;
        public static int string2131820936 = 2131820936;
        public static int string2131820937 = 2131820937;
        public static int string2131820938 = 2131820938;
        public static int string2131820939 = 2131820939;
        public static int string2131820940 = 2131820940;
        public static int string2131820941 = 2131820941;
        public static int string2131820942 = 2131820942;
        public static int string2131820943 = 2131820943;
        /**
         * Start of the run 2131820945 through 2131820966, 22 values.
         */
        public static int string2131820945 = 2131820945;
        public static int string2131820946 = 2131820946;
        public static int string2131820947 = 2131820947;
        public static int string2131820948 = 2131820948;
        public static int string2131820949 = 2131820949;
        public static int string2131820950 = 2131820950;
        public static int string2131820951 = 2131820951;
        public static int string2131820952 = 2131820952;
        public static int string2131820953 = 2131820953;
        public static int string2131820954 = 2131820954;
        public static int string2131820955 = 2131820955;
        public static int string2131820956 = 2131820956;
        public static int string2131820957 = 2131820957;
        public static int string2131820958 = 2131820958;
        public static int string2131820959 = 2131820959;
        public static int string2131820960 = 2131820960;
        public static int string2131820961 = 2131820961;
        public static int string2131820962 = 2131820962;
        public static int string2131820963 = 2131820963;
        public static int string2131820964 = 2131820964;
        public static int string2131820965 = 2131820965;
        public static int string2131820966 = 2131820966;
        /**
         * The values jump from 2131820966 to 2131821090, a gap of 123 values, and then run without
         * a break through 2131821105, which is 16 values.
         */
        public static int string2131821090 = 2131821090;
        public static int string2131821091 = 2131821091;
        public static int string2131821092 = 2131821092;
        public static int string2131821093 = 2131821093;
        public static int string2131821094 = 2131821094;
        public static int string2131821095 = 2131821095;
        public static int string2131821096 = 2131821096;
        public static int string2131821097 = 2131821097;
        public static int string2131821098 = 2131821098;
        public static int string2131821099 = 2131821099;
        public static int string2131821100 = 2131821100;
        public static int string2131821101 = 2131821101;
        public static int string2131821102 = 2131821102;
        public static int string2131821103 = 2131821103;
        public static int string2131821104 = 2131821104;
        public static int string2131821105 = 2131821105;
        /**
         * Highest StringRes value. It skips 2131821106 and is still below Style's lowest value,
         * 2131886355.
         */
        public static int string2131821107 = 2131821107;
    }

    /**
     * Three single values, 2131886355, 2131886375 and 2131886543, with no consecutive pairs among
     * them.
     */
    public static final class Style {
        public static int style2131886355 = 2131886355;
        public static int style2131886375 = 2131886375;
        public static int style2131886543 = 2131886543;
    }

    /**
     * Links the Attr values to array positions. attrs holds the numbers, and the index fields hold
     * offsets into attrs. A reader gets an Attr value back through the index field, for example
     * attrs[attrs_attr2130969483], which is attrs[3], which is 2130969483, the same as
     * Attr.attr2130969483.
     */
    public static final class Styleable {
        /**
         * A public, non-final array, so other code can replace the whole array or change single
         * elements. Its order must match the index fields below. Swapping two elements here
         * without swapping their indices would make each index field return the other value. The
         * valid indices are 0 to 4, and any index of 5 or more throws
         * ArrayIndexOutOfBoundsException.
         */
        public static int[] attrs = {2130969480, 2130969481, 2130969482, 2130969483, 2130969484};
        // Indices into attrs
        public static int attrs_attr2130969480;
        /**
         * Index 1, the position of 2130969481 in attrs. The index fields count up by one in the
         * same order as the array elements.
         */
        public static int attrs_attr2130969481 = 1;
        public static int attrs_attr2130969482 = 2;
        public static int attrs_attr2130969483 = 3;
        /**
         * Index 4, the last position in attrs. Adding a sixth element would need a new index field
         * with the value 5.
         */
        public static int attrs_attr2130969484 = 4;
    }

    /**
     * A class with a single field that holds the highest value in the file, above every other
     * class's range, in keeping with the rising order of the classes.
     */
    public static final class Xml {
        /**
         * Read through MockSessionTracker.Xml.xml2132017157. Like the other fields it is not
         * final, so it cannot be a switch case label.
         */
        public static int xml2132017157 = 2132017157;
    }
}
