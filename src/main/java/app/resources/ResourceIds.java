/*
 * Holds a set of int positions and a set of int id arrays as public static fields on an abstract
 * class, so they are read through the class and never through an instance. The class has no
 * methods, so any pairing of a position with an array happens in its callers. All fields get their
 * values once, during class initialization on first use. None of them is final, so the ints are
 * not compile-time constants: each read goes to the field at run time, and an assignment anywhere
 * would be seen by every later reader. Each array keeps its ids in strictly ascending order with
 * no repeats, and several arrays hold identical contents as separate objects.
 */
package app.resources;

// Static index constants and arrays of resource attribute ids.
public abstract class ResourceIds {

    /**
     * The uppercase single-letter fields start here. A to K climb from 8 to 20 with gaps (C is 10,
     * D is 12, G is 15, H is 17). Then M and N, P to R, T to V and X to Z each restart at 0.
     * Distinct fields may hold the same value, so two names can select the same slot.
     */
    public static int A = 8;
    /**
     * Fields ending in 0 rise by one per declaration from A0 = 0 to K0 = 10, then restart at M0 =
     * 0. The same restart pattern recurs through the lowercase names, e.g. f0 = 0, g0 = 1, h0 = 2.
     */
    public static int A0 = 0;
    public static int A1 = 0;
    public static int A2 = 11;
    public static int A3 = 4;
    public static int A4 = 5;
    public static int A5 = 5;
    /**
     * Fields ending in 6 run 20 to 26 for A6 to G6, then skip 27 to H6 = 28 and I6 = 29. The run
     * restarts at L6 = 0, so a value in this family does not identify one field.
     */
    public static int A6 = 20;
    public static int B = 9;
    public static int B0 = 1;
    public static int B1 = 1;
    public static int B2 = 12;
    public static int B3 = 5;
    public static int B4 = 6;
    public static int B5 = 6;
    public static int B6 = 21;
    public static int C = 10;
    public static int C0 = 2;
    public static int C1 = 2;
    public static int C4 = 7;
    public static int C5 = 7;
    public static int C6 = 22;
    public static int D = 12;
    public static int D0 = 3;
    public static int D1 = 3;
    public static int D2 = 0;
    public static int D3 = 0;
    public static int D5 = 8;
    public static int D6 = 23;
    public static int E = 13;
    public static int E0 = 4;
    public static int E1 = 4;
    public static int E2 = 1;
    public static int E3 = 1;
    public static int E4 = 0;
    public static int E6 = 24;
    public static int F = 14;
    public static int F0 = 5;
    public static int F1 = 5;
    public static int F4 = 1;
    public static int F6 = 25;
    public static int G = 15;
    public static int G0 = 6;
    public static int G1 = 6;
    public static int G2 = 0;
    public static int G3 = 0;
    public static int G4 = 2;
    public static int G5 = 0;
    public static int G6 = 26;
    public static int H = 17;
    public static int H0 = 7;
    public static int H1 = 7;
    public static int H2 = 1;
    public static int H3 = 2;
    public static int H4 = 3;
    public static int H5 = 1;
    public static int H6 = 28;
    public static int I = 18;
    public static int I0 = 8;
    public static int I1 = 9;
    public static int I2 = 2;
    public static int I3 = 3;
    public static int I4 = 4;
    public static int I5 = 2;
    public static int I6 = 29;
    public static int J = 19;
    public static int J0 = 9;
    public static int J1 = 10;
    public static int J3 = 5;
    public static int J4 = 5;
    public static int J5 = 3;
    public static int K = 20;
    public static int K0 = 10;
    public static int K2 = 0;
    public static int K4 = 6;
    public static int K5 = 4;
    public static int L2 = 3;
    public static int L3 = 0;
    public static int L4 = 7;
    public static int L5 = 5;
    public static int L6 = 0;
    /**
     * M, M0 and M1 all restart at 0 here. M2, M3 and M4 continue their own runs with 4, 1 and 8,
     * following L2 = 3, L3 = 0 and L4 = 7.
     */
    public static int M = 0;
    public static int M0 = 0;
    public static int M1 = 0;
    public static int M2 = 4;
    public static int M3 = 1;
    public static int M4 = 8;
    public static int M5 = 6;
    public static int M6 = 1;
    public static int N = 1;
    public static int N0 = 1;
    public static int N1 = 1;
    public static int N2 = 9;
    public static int N3 = 2;
    public static int N4 = 10;
    public static int N6 = 2;
    public static int O0 = 2;
    public static int O1 = 2;
    public static int O3 = 3;
    public static int O4 = 11;
    public static int O5 = 0;
    public static int P = 0;
    public static int P0 = 3;
    public static int P1 = 3;
    public static int P2 = 0;
    public static int P4 = 12;
    public static int Q = 1;
    public static int Q0 = 4;
    public static int Q1 = 4;
    public static int Q2 = 1;
    public static int Q3 = 0;
    public static int Q4 = 13;
    public static int Q5 = 0;
    public static int R = 2;
    public static int R1 = 5;
    public static int R2 = 2;
    public static int R3 = 1;
    public static int R4 = 14;
    public static int R5 = 1;
    public static int S0 = 0;
    public static int S1 = 7;
    public static int S2 = 3;
    public static int S3 = 2;
    public static int S4 = 15;
    public static int S5 = 2;
    public static int T = 0;
    public static int T0 = 1;
    public static int T1 = 8;
    public static int T2 = 4;
    public static int T3 = 3;
    public static int T5 = 3;
    public static int U = 1;
    public static int U0 = 2;
    public static int U1 = 9;
    public static int U3 = 4;
    public static int U4 = 0;
    public static int U5 = 4;
    public static int V = 2;
    public static int V0 = 3;
    public static int V1 = 10;
    public static int V2 = 0;
    public static int V3 = 5;
    public static int V4 = 1;
    public static int V5 = 5;
    public static int W0 = 4;
    public static int W1 = 12;
    public static int W2 = 1;
    public static int W4 = 2;
    public static int W5 = 6;
    public static int X = 0;
    public static int X0 = 5;
    public static int X1 = 13;
    public static int X2 = 2;
    public static int X3 = 0;
    public static int X4 = 3;
    public static int X5 = 7;
    public static int Y = 1;
    public static int Y0 = 6;
    public static int Y1 = 15;
    public static int Y3 = 1;
    public static int Y4 = 4;
    public static int Y5 = 8;
    public static int Z = 2;
    public static int Z0 = 7;
    public static int Z2 = 0;
    public static int Z4 = 5;
    public static int Z5 = 9;
    public static int a0 = 3;
    public static int a1 = 8;
    public static int a2 = 0;
    public static int a3 = 1;
    public static int a4 = 0;
    public static int a5 = 6;
    public static int b0 = 4;
    public static int b1 = 9;
    public static int b2 = 1;
    public static int b4 = 1;
    public static int b6 = 0;
    public static int c = 0;
    public static int c0 = 5;
    public static int c1 = 10;
    public static int c2 = 2;
    public static int c3 = 0;
    public static int c4 = 2;
    public static int c5 = 1;
    public static int c6 = 1;
    public static int d = 1;
    public static int d0 = 6;
    public static int d1 = 11;
    public static int d3 = 1;
    public static int d4 = 3;
    public static int d5 = 2;
    public static int e = 2;
    public static int e1 = 12;
    public static int e2 = 0;
    public static int e3 = 2;
    public static int e5 = 3;
    public static int e6 = 2;
    public static int f = 3;
    public static int f0 = 0;
    public static int f1 = 13;
    public static int f2 = 1;
    public static int f3 = 3;
    public static int f4 = 0;
    public static int f5 = 4;
    public static int f6 = 3;
    public static int g = 4;
    public static int g0 = 1;
    public static int g1 = 14;
    public static int g2 = 2;
    public static int g3 = 4;
    public static int g4 = 1;
    public static int g5 = 5;
    public static int h = 5;
    public static int h0 = 2;
    public static int h1 = 15;
    public static int h2 = 3;
    public static int h3 = 5;
    public static int h4 = 2;
    public static int h5 = 6;
    public static int h6 = 0;
    public static int i = 6;
    public static int i0 = 3;
    public static int i1 = 16;
    public static int i2 = 4;
    public static int i4 = 3;
    public static int i5 = 7;
    public static int i6 = 1;
    public static int j = 7;
    public static int j0 = 4;
    public static int j1 = 17;
    public static int j2 = 5;
    public static int j3 = 0;
    public static int j5 = 8;
    public static int j6 = 2;
    public static int k = 8;
    public static int k0 = 5;
    public static int k1 = 18;
    public static int k2 = 6;
    public static int k3 = 1;
    public static int k4 = 2;
    public static int k5 = 9;
    public static int k6 = 3;
    public static int l = 9;
    public static int l0 = 6;
    public static int l1 = 19;
    public static int l2 = 7;
    public static int l4 = 4;
    public static int l5 = 10;
    public static int l6 = 4;
    public static int m = 10;
    public static int m0 = 7;
    public static int m1 = 20;
    public static int m2 = 8;
    public static int m3 = 0;
    public static int m5 = 11;
    public static int m6 = 5;
    /**
     * n holds a single id, so 0 is its only valid position and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] n = {2130968857};
    public static int n0 = 8;
    public static int n2 = 9;
    public static int n3 = 1;
    public static int n4 = 0;
    public static int n5 = 12;
    public static int n6 = 6;
    public static int o = 0;
    public static int o0 = 9;
    public static int o1 = 0;
    public static int o3 = 2;
    public static int o4 = 1;
    public static int o5 = 13;
    public static int o6 = 7;
    /**
     * p holds two ids in ascending order, giving positions 0 and 1.
     */
    public static int[] p = {2130970243, 2130970253};
    public static int p1 = 2;
    public static int p2 = 0;
    public static int p3 = 3;
    public static int p4 = 2;
    public static int p5 = 14;
    public static int p6 = 8;
    public static int q = 0;
    public static int q0 = 0;
    public static int q1 = 3;
    public static int q2 = 1;
    public static int q3 = 4;
    public static int q4 = 3;
    public static int q5 = 15;
    public static int q6 = 9;
    public static int r = 1;
    public static int r0 = 1;
    public static int r2 = 2;
    public static int r3 = 5;
    public static int r4 = 4;
    public static int r5 = 16;
    public static int r6 = 10;
    public static int s1 = 0;
    public static int s2 = 3;
    public static int s5 = 17;
    /**
     * s6 = 12 follows r6 = 10, so this run skips 11 rather than rising by one.
     */
    public static int s6 = 12;
    /**
     * t, t0, t3 and t4 are all 0 and start new runs. t1, t2, t5 and t6 continue theirs with 1, 4,
     * 18 and 13, following s1 = 0, s2 = 3, s5 = 17 and s6 = 12.
     */
    public static int t = 0;
    public static int t0 = 0;
    public static int t1 = 1;
    public static int t2 = 4;
    public static int t3 = 0;
    public static int t4 = 0;
    public static int t5 = 18;
    public static int t6 = 13;
    public static int u = 1;
    public static int u0 = 1;
    public static int u1 = 2;
    public static int u2 = 5;
    public static int u3 = 1;
    public static int u5 = 19;
    public static int u6 = 14;
    public static int v = 2;
    public static int v0 = 2;
    public static int v1 = 5;
    public static int v2 = 6;
    public static int v4 = 0;
    public static int v6 = 15;
    public static int w = 3;
    public static int w0 = 3;
    public static int w1 = 6;
    public static int w2 = 7;
    public static int w3 = 0;
    public static int w4 = 1;
    public static int w5 = 1;
    public static int w6 = 16;
    /**
     * x is 5 while w is 3, so the lowercase single-letter run from t upward skips 4 here.
     */
    public static int x = 5;
    public static int x1 = 7;
    public static int x2 = 8;
    public static int x3 = 1;
    public static int x4 = 2;
    public static int x5 = 2;
    public static int x6 = 17;
    public static int y = 6;
    public static int y0 = 0;
    public static int y1 = 8;
    public static int y2 = 9;
    public static int y3 = 2;
    public static int y4 = 3;
    public static int y5 = 3;
    public static int y6 = 18;
    public static int z = 7;
    public static int z2 = 10;
    public static int z3 = 3;
    public static int z4 = 4;
    public static int z5 = 4;
    public static int z6 = 19;
    /**
     * a holds nine ids, so valid positions are 0 to 8: a[0] is 16842994 and a[8] is 2130970501,
     * while a[9] throws ArrayIndexOutOfBoundsException. Like every array here, its ids rise
     * strictly from first to last. Inserting an id in the middle moves each later id up one
     * position, so any stored position past the insertion point would then reach a different id.
     */
    public static int[] a = new int[]{16842994, 2130968779, 2130968782, 2130970085, 2130970166, 2130970167, 2130970312, 2130970492, 2130970501};
    /**
     * b has eleven entries, positions 0 to 10. Its first id, 16842927, is also the first entry of
     * D4 and g6, each held in a separate array.
     */
    public static int[] b = new int[]{16842927, 2130968961, 2130968962, 2130969691, 2130969942, 2130970018, 2130970022, 2130970025, 2130970032, 2130970039, 2130970822};
    /**
     * s has 21 entries, positions 0 to 20. It shares 2130968763 and 2130969730 with o2, where they
     * are o2's first and last entries, so one id can appear in several arrays at different
     * positions.
     */
    public static int[] s = new int[]{16842904, 2130968637, 2130968639, 2130968763, 2130968850, 2130968870, 2130969399, 2130969718, 2130969730, 2130969761, 2130969764, 2130969826, 2130970023, 2130970037, 2130970179, 2130970321, 2130970408, 2130970409, 2130970442, 2130970551, 2130970552};
    public static int[] L = new int[]{2130968769, 2130968773, 2130969926, 2130970805};
    public static int[] O = new int[]{2130969277, 2130969965, 2130970806};
    public static int[] S = new int[]{2130968998, 2130969019, 2130969039};
    public static int[] W = new int[]{2130969043, 2130969046, 2130969047, 2130969048, 2130969049, 2130969053, 2130969054};
    public static int[] e0 = new int[]{2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969063, 2130969065, 2130969066, 2130969067};
    public static int[] p0 = new int[]{2130969070, 2130969203};
    public static int[] s0 = new int[]{2130969803, 2130970273, 2130970535, 2130970561};
    public static int[] x0 = new int[]{2130969980};
    public static int[] z0 = new int[]{2130969000, 2130969284, 2130969294, 2130969295, 2130969296, 2130969298, 2130969377, 2130969468, 2130969469, 2130969575, 2130970180};
    public static int[] L0 = new int[]{2130969735, 2130969736, 2130969741, 2130969742, 2130969941};
    /**
     * R0 also has 21 entries. Its first two ids are far smaller than the rest, and ascending order
     * puts them at positions 0 and 1.
     */
    public static int[] R0 = new int[]{16842906, 16843088, 2130968874, 2130968875, 2130968982, 2130969003, 2130969171, 2130969175, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969190, 2130969210, 2130969223, 2130969224, 2130969481, 2130969482, 2130970420, 2130970429};
    public static int[] n1 = new int[]{2130969196, 2130969197, 2130969198, 2130969199};
    /**
     * r1 begins with 16842994, the same first id as a, and like a it holds nine entries.
     */
    public static int[] r1 = new int[]{16842994, 2130968667, 2130968746, 2130969212, 2130969213, 2130969215, 2130969216, 2130969217, 2130969824};
    public static int[] z1 = new int[]{2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130969234, 2130969624, 2130969935, 2130970244, 2130970262, 2130970515};
    /**
     * K1 repeats z1 entry for entry but is its own array object. Writing K1[0] leaves z1[0]
     * unchanged, and editing the ids of one does not update the other.
     */
    public static int[] K1 = new int[]{2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130969234, 2130969624, 2130969935, 2130970244, 2130970262, 2130970515};
    public static int[] L1 = new int[]{2130969167, 2130969177, 2130969193, 2130969221, 2130969225, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969273, 2130969274, 2130969309, 2130969470, 2130969471};
    public static int[] Z1 = new int[]{2130969235, 2130969236, 2130969238};
    public static int[] d2 = new int[]{2130969181, 2130969200, 2130969201, 2130969202, 2130969222, 2130969241, 2130969242, 2130969246, 2130969339, 2130969595};
    public static int[] o2 = new int[]{2130968763, 2130969247, 2130969248, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969483, 2130969583, 2130969584, 2130969586, 2130969730};
    public static int[] C2 = new int[]{2130969306, 2130969307};
    public static int[] F2 = new int[]{2130969403, 2130969404, 2130969405};
    public static int[] J2 = new int[]{2130969170, 2130969282, 2130969305, 2130969367, 2130969474, 2130969670, 2130969671, 2130969672, 2130969674, 2130970177};
    public static int[] O2 = new int[]{2130969285, 2130969286, 2130969287, 2130969291, 2130969292};
    /**
     * Each id in U2 also appears in z0, at z0 positions 2, 4 and 5, so the same id has different
     * positions in the two arrays.
     */
    public static int[] U2 = new int[]{2130969294, 2130969296, 2130969298};
    public static int[] Y2 = new int[]{2130970446, 2130970447};
    /**
     * b3, l3, v3 and P3 hold the same six ids, and F3 differs from them only in its first id. K3
     * matches them at positions 1 to 3 and has no positions 4 or 5.
     */
    public static int[] b3 = new int[]{2130969936, 2130970034, 2130970356, 2130970361, 2130970376, 2130970377};
    /**
     * i3, s3, C3 and W3 each hold the same two ids as four separate arrays.
     */
    public static int[] i3 = new int[]{2130970145, 2130970149};
    public static int[] l3 = new int[]{2130969936, 2130970034, 2130970356, 2130970361, 2130970376, 2130970377};
    public static int[] s3 = new int[]{2130970145, 2130970149};
    public static int[] v3 = new int[]{2130969936, 2130970034, 2130970356, 2130970361, 2130970376, 2130970377};
    public static int[] C3 = new int[]{2130970145, 2130970149};
    public static int[] F3 = new int[]{2130969280, 2130970034, 2130970356, 2130970361, 2130970376, 2130970377};
    public static int[] K3 = new int[]{2130969374, 2130970034, 2130970356, 2130970361};
    public static int[] P3 = new int[]{2130969936, 2130970034, 2130970356, 2130970361, 2130970376, 2130970377};
    public static int[] W3 = new int[]{2130970145, 2130970149};
    /**
     * Z3 ends with the three ids of F2 in the same order, shifted up one position behind its own
     * first id.
     */
    public static int[] Z3 = new int[]{2130969375, 2130969403, 2130969404, 2130969405};
    public static int[] e4 = new int[]{2130968635, 2130968636, 2130969230, 2130969232};
    public static int[] j4 = new int[]{2130970576, 2130970577, 2130970582, 2130970583, 2130970592};
    public static int[] m4 = new int[]{2130969006, 2130969219, 2130969220, 2130969398, 2130969620, 2130970027, 2130970506};
    public static int[] s4 = new int[]{2130969401};
    /**
     * Every id in u4 also appears in D4, which adds eight more ids around them. An index into u4
     * therefore does not carry over to D4.
     */
    public static int[] u4 = new int[]{2130969407, 2130969408, 2130969930, 2130969931, 2130970006, 2130970007, 2130970327, 2130970449};
    public static int[] D4 = new int[]{16842927, 2130968776, 2130969407, 2130969408, 2130969410, 2130969411, 2130969414, 2130969930, 2130969931, 2130970005, 2130970006, 2130970007, 2130970326, 2130970327, 2130970448, 2130970449};
    public static int[] T4 = new int[]{2130969169, 2130969308, 2130969312, 2130969476, 2130969477, 2130969479, 2130969622};
    public static int[] b5 = new int[]{2130968717, 2130968718, 2130968720, 2130968851, 2130970001, 2130970002, 2130970003, 2130970004, 2130970178, 2130970343, 2130970344, 2130970345, 2130970346, 2130970347, 2130970348, 2130970701, 2130970702, 2130970703, 2130970704, 2130970705};
    public static int[] v5 = new int[]{2130969080, 2130969527, 2130969528, 2130969529, 2130969530, 2130969533, 2130969534, 2130969535, 2130969536};
    /**
     * E5's two ids, 2130969531 and 2130969532, fall between v5's 2130969530 and 2130969533, so
     * neither array contains the other's ids.
     */
    public static int[] E5 = new int[]{2130969531, 2130969532};
    public static int[] F5 = new int[]{2130969179, 2130969180, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541};
    /**
     * 16843288 sits at position 0 in N5 but at position 1 in a6, so a position is only meaningful
     * against the array it was taken for.
     */
    public static int[] N5 = new int[]{16843288, 2130970159};
    public static int[] P5 = new int[]{2130968994, 2130968995, 2130969005, 2130969194, 2130969400, 2130969488, 2130969542, 2130969569, 2130969580, 2130969581};
    public static int[] a6 = new int[]{16842804, 16843288};
    public static int[] d6 = new int[]{2130969195, 2130969263, 2130970020, 2130970021, 2130970537, 2130970830, 2130970831};
    /**
     * g6 is the longest array, with 30 entries at positions 0 to 29. Its ascending run skips
     * 2130970576, 2130970577, 2130970582, 2130970583 and 2130970592, which make up j4, and
     * 2130970590, which is the second entry of J6.
     */
    public static int[] g6 = new int[]{16842927, 2130970264, 2130970573, 2130970574, 2130970575, 2130970578, 2130970579, 2130970580, 2130970581, 2130970584, 2130970585, 2130970586, 2130970587, 2130970588, 2130970589, 2130970591, 2130970593, 2130970594, 2130970595, 2130970596, 2130970597, 2130970598, 2130970599, 2130970600, 2130970601, 2130970602, 2130970603, 2130970604, 2130970736, 2130970752};
    public static int[] J6 = new int[]{16843465, 2130970590};
    /**
     * K6 holds three ids at positions 0 to 2. Like every array here, it is built once during class
     * initialization, before any field of the class can be read.
     */
    public static int[] K6 = new int[]{2130969069, 2130969675, 2130970437};
}
