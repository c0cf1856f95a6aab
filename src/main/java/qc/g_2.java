/*
 * Collects static String and CharSequence helpers behind a single class by forwarding each call to
 * a static method of the same name on p_2, q_2, s_2, i_2, o_2 or h_2. Every method passes its
 * arguments through unchanged, in the same order, and returns the callee's result without further
 * work, so all behaviour lies in those classes. No fields or shared state exist, and no method
 * depends on another having been called first.
 */
package qc;

import hc.d0_2;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;

public final class g_2 extends s_2 {
   /**
    * The trailing int and Object parameters here, and in the other forwards that have them, are
    * handed on as received; this class never inspects them.
    */
   public static String A(String s, String s1, String s2, boolean z, int i, Object o) {
      return p_2.A(s, s1, s2, z, i, o);
   }

   public static String A0(String s, char c, String s1, int i, Object o) {
      return q_2.A0(s, c, s1, i, o);
   }

   public static boolean B(String s, String s1, int i, boolean z) {
      return p_2.B(s, s1, i, z);
   }

   public static boolean C(String s, String s1, boolean z) {
      return p_2.C(s, s1, z);
   }

   public static boolean D(String s, String s1, int i, boolean z, int i1, Object o) {
      return p_2.D(s, s1, i, z, i1, o);
   }

   public static String D0(String s, char c, String s1, int i, Object o) {
      return q_2.D0(s, c, s1, i, o);
   }

   public static boolean E(String s, String s1, boolean z, int i, Object o) {
      return p_2.E(s, s1, z, i, o);
   }

   public static String E0(String s, String s1, String s2, int i, Object o) {
      return q_2.E0(s, s1, s2, i, o);
   }

   /**
    * Takes and returns CharSequence rather than String, so any CharSequence can be passed straight
    * through.
    */
   public static CharSequence F0(CharSequence sequence) {
      return q_2.F0(sequence);
   }

   public static char H0(CharSequence sequence) {
      return s_2.H0(sequence);
   }

   public static boolean I(CharSequence sequence, char c, boolean z, int i, Object o) {
      return q_2.I(sequence, c, z, i, o);
   }

   /**
    * Names s_2 explicitly even though this class extends it, so the call does not depend on how
    * static lookup resolves.
    */
   public static String I0(String s, int i) {
      return s_2.I0(s, i);
   }

   public static boolean J(CharSequence sequence, CharSequence sequence1, boolean z, int i, Object o) {
      return q_2.J(sequence, sequence1, z, i, o);
   }

   public static int T(CharSequence sequence, char c, int i, boolean z, int i1, Object o) {
      return q_2.T(sequence, c, i, z, i1, o);
   }

   public static int U(CharSequence sequence, String s, int i, boolean z, int i1, Object o) {
      return q_2.U(sequence, s, i, z, i1, o);
   }

   public static int Y(CharSequence sequence, char c, int i, boolean z, int i1, Object o) {
      return q_2.Y(sequence, c, i, z, i1, o);
   }

   public static int Z(CharSequence sequence, String s, int i, boolean z, int i1, Object o) {
      return q_2.Z(sequence, s, i, z, i1, o);
   }

   /**
    * Declares IOException only because the target can throw it while writing to the Appendable; it
    * passes through to the caller unchanged.
    */
   public static void a(Appendable appendable, Object o, gc.l_2 l_) throws IOException {
      h_2.a(appendable, o, l_);
   }

   public static String e0(String s, int i, char c) {
      return q_2.e0(s, i, c);
   }

   public static String f(String s) {
      return i_2.f(s);
   }

   public static String h(String s, String s1, int i, Object o) {
      return i_2.h(s, s1, i, o);
   }

   /**
    * Returns a boxed Integer, not an int, so callers must handle whatever the target returns,
    * including possible null.
    */
   public static Integer i(String s) {
      return o_2.i(s);
   }

   public static Long k(String s) {
      return o_2.k(s);
   }

   public static String k0(String s, CharSequence sequence) {
      return q_2.k0(s, sequence);
   }

   public static String l0(String s, CharSequence sequence) {
      return q_2.l0(s, sequence);
   }

   /**
    * This overload forwards the whole char array, while n below also forwards an int pair
    * alongside the array.
    */
   public static String m(char[] cs) {
      return p_2.m(cs);
   }

   public static String n(char[] cs, int i, int i1) {
      return p_2.n(cs, i, i1);
   }

   public static byte[] o(String s) {
      return p_2.o(s);
   }

   /**
    * Returns a raw List, so callers see no element type and must cast the elements themselves.
    */
   public static List p0(CharSequence sequence, char[] cs, boolean z, int i, int i1, Object o) {
      return q_2.p0(sequence, cs, z, i, i1, o);
   }

   public static boolean q(String s, String s1, boolean z, int i, Object o) {
      return p_2.q(s, s1, z, i, o);
   }

   public static boolean r(String s, String s1, boolean z) {
      return p_2.r(s, s1, z);
   }

   /**
    * Returns a raw Comparator built by p_2 from the given d0_2 argument.
    */
   public static Comparator s(d0_2 d0_) {
      return p_2.s(d0_);
   }

   public static boolean t(CharSequence sequence) {
      return p_2.t(sequence);
   }

   public static boolean v(String s, int i, String s1, int i1, int i2, boolean z, int i3, Object o) {
      return p_2.v(s, i, s1, i1, i2, z, i3, o);
   }

   public static String w(CharSequence sequence, int i) {
      return p_2.w(sequence, i);
   }

   public static String x0(String s, char c, String s1, int i, Object o) {
      return q_2.x0(s, c, s1, i, o);
   }

   public static String y0(String s, String s1, String s2, int i, Object o) {
      return q_2.y0(s, s1, s2, i, o);
   }

   public static String z(String s, char c, char c1, boolean z, int i, Object o) {
      return p_2.z(s, c, c1, z, i, o);
   }

   /**
    * The only forward to q_2.z0 that has no trailing int and Object pair; the other z0-style
    * forwards above all end with one.
    */
   public static String z0(String s, char c, String s1) {
      return q_2.z0(s, c, s1);
   }
}
