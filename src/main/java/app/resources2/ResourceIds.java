/*
 * Holds shared lookup data as public static fields: int arrays of ids, and int fields whose values
 * all lie between 0 and 73, small enough to select one entry of an array. The class is abstract
 * and declares no methods, so nothing creates an instance and every value is reached through the
 * class name. Java's static initialization sets all fields once, in the order written, when the
 * class is first used. An int field used as a position must be at least 0 and below the chosen
 * array's length, or the read throws ArrayIndexOutOfBoundsException. Array lengths here range from
 * 0 to 127.
 */
package app.resources2;

/**
 * Attribute id arrays and the indices of single attributes within them.
 */
public abstract class ResourceIds {
    /**
     * None of these int fields is final, so none is a compile-time constant. Callers read the
     * current value at run time, cannot use it as a switch case label, and see any reassignment
     * made after class initialization. INDEX_A0 through INDEX_J0 hold 12 through 21, one apart,
     * continuing the lowercase run that ends with INDEX_z0 at 11. INDEX_K0 then jumps to 23.
     */
    public static int INDEX_A0 = 12;
    /**
     * INDEX_A1 to INDEX_D1 hold 34 to 37, continuing from INDEX_z1 at 33. INDEX_E1 follows at 39,
     * then INDEX_F1 at 40 and INDEX_G1 at 41, so no field in this group holds 38.
     */
    public static int INDEX_A1 = 34;
    /**
     * INDEX_A3 through INDEX_N3 rise by one from 3 to 16. INDEX_O3, INDEX_P3 and INDEX_Q3 then
     * hold 19, 20 and 21.
     */
    public static int INDEX_A3 = 3;
    /**
     * INDEX_A4 and INDEX_B4 are written first but carry 11 and 12, which come after INDEX_M4 at
     * 10. For plain int fields the order of declaration has no effect on their values.
     */
    public static int INDEX_A4 = 11;
    /**
     * INDEX_A6 shares the value 9 with INDEX_J6. The fields are independent, so changing one
     * leaves the other as it is.
     */
    public static int INDEX_A6 = 9;
    public static int INDEX_A7 = 14;
    /**
     * The lowercase fields INDEX_a8 to INDEX_z8 hold 22 to 47, and INDEX_A8 to INDEX_N8 go on from
     * 48 to 61. Together they form one unbroken run from 22 to 61. INDEX_O8 then resumes at 64.
     */
    public static int INDEX_A8 = 48;
    public static int INDEX_B0 = 13;
    public static int INDEX_B1 = 35;
    public static int INDEX_B3 = 4;
    public static int INDEX_B4 = 12;
    /**
     * With no initializer, Java gives this static int the default 0. Used as a position it selects
     * the first entry of any non-empty array, for example 16842931 in ATTRS_b. On ATTRS_d or
     * ATTRS_z, which are empty, it throws.
     */
    public static int INDEX_B5;
    public static int INDEX_B8 = 49;
    public static int INDEX_C0 = 14;
    public static int INDEX_C1 = 36;
    public static int INDEX_C3 = 5;
    /**
     * INDEX_C5 through INDEX_Q5 rise by one from 1 to 15 in declaration order, since each letter
     * from C to Q appears once with the suffix 5.
     */
    public static int INDEX_C5 = 1;
    /**
     * INDEX_C6 and the INDEX_C7 field after it both have no initializer, so both start at 0.
     */
    public static int INDEX_C6;
    public static int INDEX_C7;
    public static int INDEX_C8 = 50;
    public static int INDEX_D0 = 15;
    public static int INDEX_D1 = 37;
    public static int INDEX_D3 = 6;
    public static int INDEX_D4;
    public static int INDEX_D5 = 2;
    /**
     * INDEX_D6 through INDEX_I6 hold 1 through 6. INDEX_J6 and INDEX_K6 jump to 9 and 10, so 7 and
     * 8 do not appear in this uppercase group.
     */
    public static int INDEX_D6 = 1;
    public static int INDEX_D8 = 51;
    public static int INDEX_E0 = 16;
    public static int INDEX_E1 = 39;
    public static int INDEX_E3 = 7;
    /**
     * INDEX_E4 to INDEX_H4 hold 1 to 4. INDEX_I4 is 6, so 5 is absent here. INDEX_J4 to INDEX_M4
     * then continue from 7 to 10.
     */
    public static int INDEX_E4 = 1;
    public static int INDEX_E5 = 3;
    public static int INDEX_E6 = 2;
    public static int INDEX_E7;
    public static int INDEX_E8 = 52;
    public static int INDEX_F0 = 17;
    public static int INDEX_F1 = 40;
    /**
     * INDEX_F2 defaults to 0, and INDEX_G2 below is 1. Other uppercase fields with suffix 2 hold 0
     * to 3, for example INDEX_S2 at 2 and INDEX_Z2 at 3.
     */
    public static int INDEX_F2;
    public static int INDEX_F3 = 8;
    public static int INDEX_F4 = 2;
    public static int INDEX_F5 = 4;
    public static int INDEX_F6 = 3;
    /**
     * INDEX_F7 through INDEX_Z7 form an unbroken run from 1 to 21, one per letter F to Z. INDEX_A7
     * at 14 repeats INDEX_S7's value.
     */
    public static int INDEX_F7 = 1;
    public static int INDEX_F8 = 53;
    /**
     * INDEX_G has no initializer and is 0, and the single-letter fields after it count up. INDEX_H
     * is 1 and so on, up to INDEX_Z at 19. As a position in ATTRS_a, INDEX_S's 12 would pick
     * 2130969785, the thirteenth id.
     */
    public static int INDEX_G;
    public static int INDEX_G0 = 18;
    public static int INDEX_G1 = 41;
    public static int INDEX_G2 = 1;
    public static int INDEX_G3 = 9;
    public static int INDEX_G4 = 3;
    public static int INDEX_G5 = 5;
    public static int INDEX_G6 = 4;
    public static int INDEX_G7 = 2;
    public static int INDEX_G8 = 54;
    public static int INDEX_H = 1;
    public static int INDEX_H0 = 19;
    public static int INDEX_H3 = 10;
    public static int INDEX_H4 = 4;
    public static int INDEX_H5 = 6;
    public static int INDEX_H6 = 5;
    public static int INDEX_H7 = 3;
    public static int INDEX_H8 = 55;
    public static int INDEX_I = 2;
    public static int INDEX_I0 = 20;
    public static int INDEX_I3 = 11;
    public static int INDEX_I4 = 6;
    public static int INDEX_I5 = 7;
    public static int INDEX_I6 = 6;
    public static int INDEX_I7 = 4;
    public static int INDEX_I8 = 56;
    public static int INDEX_J = 3;
    public static int INDEX_J0 = 21;
    /**
     * INDEX_J2 is left at the default 0, like INDEX_F2, INDEX_L2 and INDEX_Q2.
     */
    public static int INDEX_J2;
    public static int INDEX_J3 = 12;
    public static int INDEX_J4 = 7;
    public static int INDEX_J5 = 8;
    public static int INDEX_J6 = 9;
    public static int INDEX_J7 = 5;
    public static int INDEX_J8 = 57;
    public static int INDEX_K = 4;
    public static int INDEX_K0 = 23;
    /**
     * INDEX_K1 defaults to 0. Among the uppercase suffix-1 fields, INDEX_N1 and INDEX_R1 are also
     * 0, while INDEX_L1, INDEX_O1 and INDEX_S1 are 1.
     */
    public static int INDEX_K1;
    public static int INDEX_K3 = 13;
    public static int INDEX_K4 = 8;
    public static int INDEX_K5 = 9;
    public static int INDEX_K6 = 10;
    public static int INDEX_K7 = 6;
    public static int INDEX_K8 = 58;
    public static int INDEX_L = 5;
    /**
     * INDEX_U1 to INDEX_Z1 run from 3 to 8. The lowercase INDEX_a1 also starts at 8, so that value
     * appears twice before the run continues to INDEX_z1 at 33.
     */
    public static int INDEX_L1 = 1;
    public static int INDEX_L2;
    public static int INDEX_L3 = 14;
    public static int INDEX_L4 = 9;
    public static int INDEX_L5 = 10;
    public static int INDEX_L7 = 7;
    public static int INDEX_L8 = 59;
    public static int INDEX_M = 6;
    /**
     * INDEX_M2 and INDEX_R2 both hold 1, the same as INDEX_G2 and INDEX_r2.
     */
    public static int INDEX_M2 = 1;
    public static int INDEX_M3 = 15;
    public static int INDEX_M4 = 10;
    public static int INDEX_M5 = 11;
    public static int INDEX_M6 = 2;
    public static int INDEX_M7 = 8;
    public static int INDEX_M8 = 60;
    public static int INDEX_N = 7;
    public static int INDEX_N1;
    public static int INDEX_N3 = 16;
    public static int INDEX_N5 = 12;
    public static int INDEX_N6 = 3;
    public static int INDEX_N7 = 9;
    public static int INDEX_N8 = 61;
    public static int INDEX_O = 8;
    /**
     * INDEX_O0 is 3, the same as INDEX_V0 and INDEX_r0.
     */
    public static int INDEX_O0 = 3;
    public static int INDEX_O1 = 1;
    public static int INDEX_O3 = 19;
    public static int INDEX_O5 = 13;
    public static int INDEX_O6 = 4;
    public static int INDEX_O7 = 10;
    public static int INDEX_O8 = 64;
    public static int INDEX_P = 9;
    public static int INDEX_P1 = 2;
    public static int INDEX_P3 = 20;
    public static int INDEX_P5 = 14;
    public static int INDEX_P6 = 5;
    public static int INDEX_P7 = 11;
    public static int INDEX_P8 = 65;
    public static int INDEX_Q = 10;
    /**
     * INDEX_Q0, INDEX_Q2 and INDEX_Q4 all rely on the default 0, so a reader cannot tell them
     * apart from explicitly zeroed fields.
     */
    public static int INDEX_Q0;
    public static int INDEX_Q2;
    public static int INDEX_Q3 = 21;
    public static int INDEX_Q4;
    public static int INDEX_Q5 = 15;
    public static int INDEX_Q6 = 6;
    public static int INDEX_Q7 = 12;
    public static int INDEX_Q8 = 66;
    public static int INDEX_R = 11;
    public static int INDEX_R1;
    public static int INDEX_R2 = 1;
    /**
     * INDEX_R4 and INDEX_U4 both hold 1, as do INDEX_Y4, INDEX_i4 and INDEX_t4.
     */
    public static int INDEX_R4 = 1;
    public static int INDEX_R7 = 13;
    public static int INDEX_R8 = 67;
    public static int INDEX_S = 12;
    public static int INDEX_S1 = 1;
    public static int INDEX_S2 = 2;
    public static int INDEX_S3;
    public static int INDEX_S5;
    public static int INDEX_S7 = 14;
    public static int INDEX_S8 = 68;
    public static int INDEX_T = 13;
    /**
     * INDEX_T0 defaults to 0 and INDEX_U0 is 1. INDEX_V0 then jumps to 3, and INDEX_W0 to INDEX_Z0
     * continue from 4 to 7.
     */
    public static int INDEX_T0;
    public static int INDEX_T1 = 2;
    public static int INDEX_T3 = 1;
    public static int INDEX_T4;
    public static int INDEX_T5 = 1;
    public static int INDEX_T7 = 15;
    public static int INDEX_T8 = 69;
    public static int INDEX_U = 14;
    public static int INDEX_U0 = 1;
    public static int INDEX_U1 = 3;
    public static int INDEX_U3 = 2;
    public static int INDEX_U4 = 1;
    public static int INDEX_U5 = 2;
    public static int INDEX_U6;
    public static int INDEX_U7 = 16;
    public static int INDEX_U8 = 70;
    public static int INDEX_V = 15;
    public static int INDEX_V0 = 3;
    public static int INDEX_V1 = 4;
    public static int INDEX_V3 = 3;
    public static int INDEX_V5 = 3;
    public static int INDEX_V6 = 1;
    public static int INDEX_V7 = 17;
    public static int INDEX_V8 = 71;
    public static int INDEX_W = 16;
    public static int INDEX_W0 = 4;
    public static int INDEX_W1 = 5;
    public static int INDEX_W5 = 4;
    public static int INDEX_W6 = 2;
    public static int INDEX_W7 = 18;
    public static int INDEX_W8 = 72;
    public static int INDEX_X = 17;
    public static int INDEX_X0 = 5;
    public static int INDEX_X1 = 6;
    /**
     * INDEX_X3, INDEX_Y3 and INDEX_Z3 hold 1, 2 and 3. The lowercase INDEX_a3 and INDEX_b3 carry
     * on with 4 and 5.
     */
    public static int INDEX_X3 = 1;
    public static int INDEX_X4;
    public static int INDEX_X5 = 5;
    public static int INDEX_X6 = 3;
    public static int INDEX_X7 = 19;
    public static int INDEX_X8 = 73;
    public static int INDEX_Y = 18;
    public static int INDEX_Y0 = 6;
    public static int INDEX_Y1 = 7;
    public static int INDEX_Y3 = 2;
    /**
     * INDEX_Y4 and INDEX_Z4 hold 1 and 2, then INDEX_a4 is 4 and INDEX_b4 is 5. INDEX_c4 jumps to
     * 7 and INDEX_d4 to INDEX_f4 reach 10, so 3 and 6 are skipped along this chain.
     */
    public static int INDEX_Y4 = 1;
    public static int INDEX_Y6 = 4;
    public static int INDEX_Y7 = 20;
    public static int INDEX_Z = 19;
    public static int INDEX_Z0 = 7;
    public static int INDEX_Z1 = 8;
    public static int INDEX_Z2 = 3;
    public static int INDEX_Z3 = 3;
    public static int INDEX_Z4 = 2;
    public static int INDEX_Z6 = 5;
    public static int INDEX_Z7 = 21;
    /**
     * INDEX_Z8 has no initializer and reads 0, unlike its uppercase suffix-8 neighbours, which
     * hold 48 to 73.
     */
    public static int INDEX_Z8;
    /**
     * INDEX_a0 to INDEX_g0 run from 20 to 26. The values 20 and 21 repeat INDEX_I0 and INDEX_J0,
     * and 23 repeats INDEX_K0.
     */
    public static int INDEX_a0 = 20;
    public static int INDEX_a1 = 8;
    /**
     * INDEX_a2 through INDEX_o2 hold 9 through 23, one apart. The only other suffix-2 values, 0 to
     * 3, sit on separate fields.
     */
    public static int INDEX_a2 = 9;
    public static int INDEX_a3 = 4;
    public static int INDEX_a4 = 4;
    /**
     * INDEX_a7 to INDEX_d7 run from 6 to 9, overlapping the values of INDEX_K7 to INDEX_N7.
     */
    public static int INDEX_a7 = 6;
    public static int INDEX_a8 = 22;
    /**
     * INDEX_a9 and INDEX_b9 hold 1 and 2. They are the only fields with suffix 9.
     */
    public static int INDEX_a9 = 1;
    public static int INDEX_b0 = 21;
    public static int INDEX_b1 = 9;
    public static int INDEX_b2 = 10;
    public static int INDEX_b3 = 5;
    public static int INDEX_b4 = 5;
    public static int INDEX_b5;
    public static int INDEX_b7 = 7;
    public static int INDEX_b8 = 23;
    public static int INDEX_b9 = 2;
    public static int INDEX_c0 = 22;
    public static int INDEX_c1 = 10;
    public static int INDEX_c2 = 11;
    public static int INDEX_c4 = 7;
    public static int INDEX_c5 = 1;
    public static int INDEX_c7 = 8;
    public static int INDEX_c8 = 24;
    public static int INDEX_d0 = 23;
    public static int INDEX_d1 = 11;
    public static int INDEX_d2 = 12;
    public static int INDEX_d4 = 8;
    public static int INDEX_d5 = 2;
    public static int INDEX_d7 = 9;
    public static int INDEX_d8 = 25;
    public static int INDEX_e0 = 24;
    public static int INDEX_e1 = 12;
    public static int INDEX_e2 = 13;
    public static int INDEX_e4 = 9;
    public static int INDEX_e8 = 26;
    public static int INDEX_f0 = 25;
    public static int INDEX_f1 = 13;
    public static int INDEX_f2 = 14;
    public static int INDEX_f4 = 10;
    public static int INDEX_f6;
    public static int INDEX_f8 = 27;
    public static int INDEX_g0 = 26;
    public static int INDEX_g1 = 14;
    public static int INDEX_g2 = 15;
    public static int INDEX_g5;
    public static int INDEX_g8 = 28;
    public static int INDEX_h1 = 15;
    public static int INDEX_h2 = 16;
    public static int INDEX_h4;
    /**
     * INDEX_h5 to INDEX_k5 hold 1 to 4. INDEX_g5 before them defaults to 0.
     */
    public static int INDEX_h5 = 1;
    public static int INDEX_h8 = 29;
    public static int INDEX_i1 = 16;
    public static int INDEX_i2 = 17;
    /**
     * INDEX_i4 through INDEX_q4 rise from 1 to 9, one letter at a time, while INDEX_h4 above is 0.
     */
    public static int INDEX_i4 = 1;
    public static int INDEX_i5 = 2;
    public static int INDEX_i8 = 30;
    public static int INDEX_j1 = 17;
    public static int INDEX_j2 = 18;
    public static int INDEX_j4 = 2;
    public static int INDEX_j5 = 3;
    public static int INDEX_j6;
    public static int INDEX_j8 = 31;
    public static int INDEX_k0;
    public static int INDEX_k1 = 18;
    public static int INDEX_k2 = 19;
    public static int INDEX_k4 = 3;
    public static int INDEX_k5 = 4;
    public static int INDEX_k8 = 32;
    /**
     * INDEX_l is 0 by default, and INDEX_m to INDEX_t count 1 to 8. INDEX_u and INDEX_v are not
     * declared, and INDEX_w restarts at 0.
     */
    public static int INDEX_l;
    /**
     * INDEX_l0 and INDEX_m0 hold 1 and 2, and INDEX_o0 falls back to 0. INDEX_p0 then restarts at
     * 1 and climbs one per letter to INDEX_z0 at 11.
     */
    public static int INDEX_l0 = 1;
    public static int INDEX_l1 = 19;
    public static int INDEX_l2 = 20;
    public static int INDEX_l4 = 4;
    public static int INDEX_l6;
    public static int INDEX_l8 = 33;
    public static int INDEX_m = 1;
    public static int INDEX_m0 = 2;
    public static int INDEX_m1 = 20;
    public static int INDEX_m2 = 21;
    public static int INDEX_m4 = 5;
    public static int INDEX_m8 = 34;
    public static int INDEX_n = 2;
    public static int INDEX_n1 = 21;
    public static int INDEX_n2 = 22;
    public static int INDEX_n4 = 6;
    public static int INDEX_n6;
    public static int INDEX_n8 = 35;
    public static int INDEX_o = 3;
    public static int INDEX_o0;
    public static int INDEX_o1 = 22;
    public static int INDEX_o2 = 23;
    public static int INDEX_o4 = 7;
    public static int INDEX_o7;
    public static int INDEX_o8 = 36;
    public static int INDEX_p = 4;
    public static int INDEX_p0 = 1;
    public static int INDEX_p1 = 23;
    public static int INDEX_p3;
    public static int INDEX_p4 = 8;
    /**
     * INDEX_p7 to INDEX_y7 run 1 to 10. INDEX_z7 is 12, so 11 is not used by this lowercase group.
     */
    public static int INDEX_p7 = 1;
    public static int INDEX_p8 = 37;
    public static int INDEX_q = 5;
    public static int INDEX_q0 = 2;
    public static int INDEX_q1 = 24;
    public static int INDEX_q2;
    /**
     * INDEX_q3 through INDEX_v3 hold 1 through 6. INDEX_p3 above and INDEX_x3 below default to 0.
     */
    public static int INDEX_q3 = 1;
    public static int INDEX_q4 = 9;
    public static int INDEX_q7 = 2;
    public static int INDEX_q8 = 38;
    public static int INDEX_r = 6;
    public static int INDEX_r0 = 3;
    public static int INDEX_r1 = 25;
    public static int INDEX_r2 = 1;
    public static int INDEX_r3 = 2;
    public static int INDEX_r6;
    public static int INDEX_r7 = 3;
    public static int INDEX_r8 = 39;
    public static int INDEX_s = 7;
    public static int INDEX_s0 = 4;
    public static int INDEX_s1 = 26;
    public static int INDEX_s3 = 3;
    public static int INDEX_s4;
    /**
     * INDEX_s6 through INDEX_z6 hold 1 through 8, one apart.
     */
    public static int INDEX_s6 = 1;
    public static int INDEX_s7 = 4;
    public static int INDEX_s8 = 40;
    public static int INDEX_t = 8;
    public static int INDEX_t0 = 5;
    public static int INDEX_t1 = 27;
    public static int INDEX_t3 = 4;
    /**
     * INDEX_t4 through INDEX_z4 hold 1 through 7, one apart. INDEX_s4 above is left at 0.
     */
    public static int INDEX_t4 = 1;
    public static int INDEX_t6 = 2;
    public static int INDEX_t7 = 5;
    public static int INDEX_t8 = 41;
    public static int INDEX_u0 = 6;
    public static int INDEX_u1 = 28;
    public static int INDEX_u3 = 5;
    public static int INDEX_u4 = 2;
    public static int INDEX_u6 = 3;
    public static int INDEX_u7 = 6;
    public static int INDEX_u8 = 42;
    public static int INDEX_v0 = 7;
    public static int INDEX_v1 = 29;
    public static int INDEX_v3 = 6;
    public static int INDEX_v4 = 3;
    public static int INDEX_v5;
    public static int INDEX_v6 = 4;
    public static int INDEX_v7 = 7;
    public static int INDEX_v8 = 43;
    /**
     * INDEX_w defaults to 0, and INDEX_x and INDEX_y hold 1 and 2.
     */
    public static int INDEX_w;
    public static int INDEX_w0 = 8;
    public static int INDEX_w1 = 30;
    public static int INDEX_w4 = 4;
    /**
     * INDEX_w5 through INDEX_z5 hold 1 through 4, one apart. INDEX_v5 above defaults to 0.
     */
    public static int INDEX_w5 = 1;
    public static int INDEX_w6 = 5;
    public static int INDEX_w7 = 8;
    public static int INDEX_w8 = 44;
    public static int INDEX_x = 1;
    public static int INDEX_x0 = 9;
    public static int INDEX_x1 = 31;
    public static int INDEX_x3;
    public static int INDEX_x4 = 5;
    public static int INDEX_x5 = 2;
    public static int INDEX_x6 = 6;
    public static int INDEX_x7 = 9;
    public static int INDEX_x8 = 45;
    public static int INDEX_y = 2;
    public static int INDEX_y0 = 10;
    public static int INDEX_y1 = 32;
    /**
     * INDEX_y3 and INDEX_z3 hold 1 and 2, the same values as INDEX_q3 and INDEX_r3.
     */
    public static int INDEX_y3 = 1;
    public static int INDEX_y4 = 6;
    public static int INDEX_y5 = 3;
    public static int INDEX_y6 = 7;
    public static int INDEX_y7 = 10;
    public static int INDEX_y8 = 46;
    public static int INDEX_z0 = 11;
    public static int INDEX_z1 = 33;
    public static int INDEX_z3 = 2;
    public static int INDEX_z4 = 7;
    public static int INDEX_z5 = 4;
    public static int INDEX_z6 = 8;
    public static int INDEX_z7 = 12;
    /**
     * INDEX_z8 at 47 closes the lowercase suffix-8 run, and INDEX_A8 at 48 picks it up, as traced
     * at INDEX_A8.
     */
    public static int INDEX_z8 = 47;

    /**
     * Each array is created once during class initialization and published through a public,
     * non-final field, so any reader sees later element writes or reassignment. Every array here
     * lists its ids in ascending order. ATTRS_a has 29 entries at positions 0 to 28: position 12
     * holds 2130969785, and position 28 holds 2130970751.
     */
    public static int[] ATTRS_a = new int[] {
        2130968688, 2130968696, 2130968697, 2130968955, 2130968956, 2130968957, 2130968958,
        2130968959, 2130968960, 2130969695, 2130969732, 2130969733, 2130969785, 2130969949, 2130969957, 2130969963,
        2130969964, 2130969969, 2130969992, 2130970053, 2130970181, 2130970316, 2130970391, 2130970412, 2130970413,
        2130970559, 2130970565, 2130970735, 2130970751
    };
    /**
     * With a single entry, only position 0 is valid. The same id, 16842931, is also the first
     * entry of ATTRS_z2, ATTRS_j3 and ATTRS_Y5, though each is its own array object.
     */
    public static int[] ATTRS_b = new int[] {
        16842931
    };
    /**
     * This id also opens ATTRS_N0 and appears in ATTRS_u2, ATTRS_v2, ATTRS_x2, ATTRS_D7 and
     * ATTRS_d9.
     */
    public static int[] ATTRS_c = new int[] {
        16843071
    };
    /**
     * Zero length: a loop over it runs no times, and reading any position, 0 included, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] ATTRS_d = new int[0];
    /**
     * Six entries. Five of them, all but 2130968869, also occur in ATTRS_a, in the same relative
     * order. The two are separate arrays, so changing an element of one leaves the other
     * unchanged.
     */
    public static int[] ATTRS_e = new int[] {
        2130968688, 2130968696, 2130968869, 2130969949, 2130970565, 2130970751
    };
    /**
     * Two entries, so positions 0 and 1 are valid. Both ids lie in the larger numeric band.
     */
    public static int[] ATTRS_f = new int[] {
        2130969825, 2130969999
    };
    /**
     * Eight entries: one id below 20 million, then seven above 2.13 billion, an order that follows
     * from the ascending sort.
     */
    public static int[] ATTRS_g = new int[] {
        16842994, 2130968779, 2130968782, 2130970166, 2130970167, 2130970312, 2130970492,
        2130970501
    };
    /**
     * ATTRS_g7 holds exactly the same six ids in the same order. Arrays.equals on the two returns
     * true, but == is false because each field has its own array.
     */
    public static int[] ATTRS_h = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * 16843161 is also the first entry of ATTRS_j and the only entry of ATTRS_h7.
     */
    public static int[] ATTRS_i = new int[] {
        16842960, 16843161
    };
    public static int[] ATTRS_j = new int[] {
        16843161, 16843849, 16843850, 16843851
    };
    /**
     * Nine entries: three in the band near 16.8 million, then six near 2.13 billion. Every id here
     * is below Integer.MAX_VALUE, 2147483647, so all fit in an int without overflow.
     */
    public static int[] ATTRS_k = new int[] {
        16842964, 16843919, 16844096, 2130969785, 2130969829, 2130970153, 2130970154, 2130970155,
        2130970548
    };
    /**
     * Four ids, all in the larger band, at positions 0 to 3.
     */
    public static int[] ATTRS_u = new int[] {
        2130970539, 2130970540, 2130970544, 2130970545
    };
    /**
     * Three entries, which are three consecutive ids from 2130970150 to 2130970152.
     */
    public static int[] ATTRS_v = new int[] {
        2130970150, 2130970151, 2130970152
    };
    /**
     * Also empty: same rules as ATTRS_d, and a different array object from it.
     */
    public static int[] ATTRS_z = new int[0];
    /**
     * Four entries: one small-band id, then three large-band ids.
     */
    public static int[] ATTRS_A = new int[] {
        16843033, 2130970525, 2130970731, 2130970733
    };
    public static int[] ATTRS_B = new int[] {
        16843074, 2130970725, 2130970726, 2130970727
    };
    /**
     * Seven entries, all in the smaller band. Its first id, 16842804, also opens ATTRS_D,
     * ATTRS_S0, ATTRS_a5, ATTRS_o6, ATTRS_p6, ATTRS_Y8 and ATTRS_d9.
     */
    public static int[] ATTRS_C = new int[] {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * 22 entries, valid positions 0 to 21. Its last four ids, 2130969913, 2130969922, 2130970646
     * and 2130970695, are also the last four of ATTRS_n7.
     */
    public static int[] ATTRS_D = new int[] {
        16842804, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130969760,
        2130969762, 2130969763, 2130969765, 2130969767, 2130969768, 2130969769, 2130969770, 2130969789, 2130969874,
        2130969913, 2130969922, 2130970082, 2130970157, 2130970646, 2130970695
    };
    /**
     * With 127 entries this is the longest array, and valid positions run 0 to 126. Even the
     * largest int field value in the class, 73, stays inside it.
     */
    public static int[] ATTRS_E = new int[] {
        16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
        2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594, 2130968595,
        2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
        2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968619,
        2130968623, 2130968624, 2130968625, 2130968626, 2130968679, 2130968741, 2130968768, 2130968770, 2130968771,
        2130968772, 2130968774, 2130968783, 2130968784, 2130968809, 2130968823, 2130968885, 2130968886, 2130968887,
        2130968889, 2130968890, 2130968891, 2130968892, 2130968917, 2130968919, 2130968940, 2130968972, 2130969720,
        2130969725, 2130969726, 2130969737, 2130969744, 2130969775, 2130969776, 2130969780, 2130969781, 2130969783,
        2130969963, 2130969990, 2130970161, 2130970162, 2130970163, 2130970164, 2130970168, 2130970169, 2130970170,
        2130970171, 2130970172, 2130970173, 2130970174, 2130970175, 2130970176, 2130970362, 2130970366, 2130970367,
        2130970390, 2130970392, 2130970421, 2130970423, 2130970424, 2130970425, 2130970453, 2130970458, 2130970461,
        2130970462, 2130970517, 2130970519, 2130970609, 2130970669, 2130970671, 2130970672, 2130970673, 2130970675,
        2130970676, 2130970677, 2130970678, 2130970684, 2130970685, 2130970758, 2130970759, 2130970761, 2130970762,
        2130970809, 2130970819, 2130970820, 2130970821, 2130970823, 2130970824, 2130970825, 2130970826, 2130970827,
        2130970828, 2130970829
    };
    /**
     * 27 entries, all in the larger band. Positions 0 to 26 are valid.
     */
    public static int[] ATTRS_F = new int[] {
        2130968678, 2130968689, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704,
        2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714,
        2130968715, 2130968716, 2130969966, 2130969967, 2130970081, 2130970241, 2130970247, 2130970328, 2130970332,
        2130970807, 2130970808
    };
    /**
     * Ten entries; position 9 holds the last id, 2130970784.
     */
    public static int[] ATTRS_h0 = new int[] {
        16843065, 2130969954, 2130969993, 2130969998, 2130970261, 2130970481, 2130970483,
        2130970774, 2130970777, 2130970784
    };
    /**
     * 17 entries, all large-band. 2130969785 at position 2 is an id shared with many other arrays,
     * such as ATTRS_a and ATTRS_k.
     */
    public static int[] ATTRS_i0 = new int[] {
        2130968621, 2130968698, 2130969785, 2130969847, 2130969848, 2130969849, 2130969850,
        2130969853, 2130969854, 2130969855, 2130969958, 2130970256, 2130970315, 2130970352, 2130970354, 2130970355,
        2130970435
    };
    public static int[] ATTRS_j0 = new int[] {
        16843072, 2130968946, 2130970047, 2130970467, 2130970475
    };
    /**
     * 24 entries: three small-band ids, then 21 large-band ids, ending with 2130970480.
     */
    public static int[] ATTRS_n0 = new int[] {
        16843039, 16843040, 16843840, 2130968698, 2130968727, 2130968728, 2130968729, 2130968730,
        2130968731, 2130968733, 2130968734, 2130968735, 2130968736, 2130969933, 2130970188, 2130970189, 2130970190,
        2130970352, 2130970354, 2130970355, 2130970360, 2130970467, 2130970475, 2130970480
    };
    /**
     * ATTRS_L0 and the single-entry arrays that follow accept only position 0.
     */
    public static int[] ATTRS_L0 = new int[] {
        2130968630
    };
    public static int[] ATTRS_M0 = new int[] {
        2130970419, 2130970478
    };
    /**
     * 13 entries. It opens with 16843071 and 16843072, consecutive ids that also sit side by side
     * in ATTRS_u2, ATTRS_v2 and ATTRS_x2.
     */
    public static int[] ATTRS_N0 = new int[] {
        16843071, 16843072, 2130968793, 2130968794, 2130968795, 2130968797, 2130968798,
        2130968799, 2130968963, 2130968964, 2130968966, 2130968967, 2130968969
    };
    public static int[] ATTRS_P0 = new int[] {
        2130968801
    };
    public static int[] ATTRS_R0 = new int[] {
        16843016, 2130968806, 2130968807, 2130968808
    };
    /**
     * 42 entries: seven small-band ids, then 35 large-band ids, at positions 0 to 41.
     */
    public static int[] ATTRS_S0 = new int[] {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968814,
        2130968815, 2130968819, 2130968820, 2130968830, 2130968831, 2130968832, 2130968834, 2130968835, 2130968836,
        2130968837, 2130968838, 2130968839, 2130968840, 2130968845, 2130968846, 2130968847, 2130968849, 2130968862,
        2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130969810, 2130969955, 2130969970,
        2130969977, 2130970438, 2130970467, 2130970475, 2130970487, 2130970686, 2130970696
    };
    public static int[] ATTRS_H1 = new int[] {
        2130968812, 2130968841, 2130968842, 2130968843, 2130970465, 2130970502, 2130970504
    };
    public static int[] ATTRS_I1 = new int[] {
        2130969994, 2130969996, 2130969997
    };
    public static int[] ATTRS_J1 = new int[] {
        2130968858, 2130968861
    };
    public static int[] ATTRS_M1 = new int[] {
        2130968859, 2130970219, 2130970466
    };
    /**
     * 24 entries, all large-band; position 23 holds 2130970756.
     */
    public static int[] ATTRS_Q1 = new int[] {
        2130968876, 2130968877, 2130968878, 2130968970, 2130969831, 2130969832, 2130969833,
        2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969846, 2130969924, 2130970246, 2130970443,
        2130970445, 2130970549, 2130970735, 2130970738, 2130970739, 2130970746, 2130970750, 2130970756
    };
    public static int[] ATTRS_p2 = new int[] {
        2130970092, 2130970093
    };
    public static int[] ATTRS_s2 = new int[] {
        16843173, 16843551, 16844359, 2130968631, 2130970077
    };
    public static int[] ATTRS_t2 = new int[] {
        16843015, 2130968775, 2130968788, 2130968789
    };
    /**
     * 109 entries. ATTRS_x2 below holds the same ids except that it drops 2130970810 and adds
     * 16843189, 16843190 and 2130969717, giving it 111.
     */
    public static int[] ATTRS_u2 = new int[] {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
        16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968662, 2130968721,
        2130968722, 2130968723, 2130968803, 2130968951, 2130969759, 2130969892, 2130969893, 2130969894, 2130969895,
        2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904,
        2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130970094, 2130970095, 2130970096, 2130970097,
        2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106,
        2130970107, 2130970108, 2130970109, 2130970110, 2130970111, 2130970112, 2130970113, 2130970114, 2130970115,
        2130970116, 2130970117, 2130970118, 2130970119, 2130970120, 2130970121, 2130970122, 2130970123, 2130970124,
        2130970125, 2130970126, 2130970127, 2130970128, 2130970129, 2130970130, 2130970131, 2130970132, 2130970133,
        2130970134, 2130970135, 2130970137, 2130970138, 2130970139, 2130970140, 2130970141, 2130970142, 2130970143,
        2130970144, 2130970306, 2130970307, 2130970373, 2130970383, 2130970788, 2130970790, 2130970810
    };
    /**
     * 90 entries, valid positions 0 to 89, ending with 2130970148.
     */
    public static int[] ATTRS_v2 = new int[] {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
        16843071, 16843072, 16843699, 16843700, 16843840, 2130968721, 2130968722, 2130968723, 2130968803,
        2130968948, 2130968951, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898,
        2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904, 2130969906, 2130969907, 2130969908,
        2130969909, 2130969910, 2130970086, 2130970094, 2130970095, 2130970096, 2130970097, 2130970098, 2130970099,
        2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106, 2130970107, 2130970108,
        2130970109, 2130970110, 2130970111, 2130970112, 2130970113, 2130970114, 2130970115, 2130970116, 2130970117,
        2130970118, 2130970119, 2130970120, 2130970121, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126,
        2130970127, 2130970128, 2130970129, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134, 2130970135,
        2130970137, 2130970138, 2130970139, 2130970140, 2130970141, 2130970142, 2130970143, 2130970144, 2130970148
    };
    public static int[] ATTRS_w2 = new int[] {
        2130968953, 2130970388
    };
    public static int[] ATTRS_x2 = new int[] {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
        16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
        2130968662, 2130968721, 2130968722, 2130968723, 2130968803, 2130968951, 2130969717, 2130969759, 2130969892,
        2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901,
        2130969902, 2130969903, 2130969904, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130970094,
        2130970095, 2130970096, 2130970097, 2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103,
        2130970104, 2130970105, 2130970106, 2130970107, 2130970108, 2130970109, 2130970110, 2130970111, 2130970112,
        2130970113, 2130970114, 2130970115, 2130970116, 2130970117, 2130970118, 2130970119, 2130970120, 2130970121,
        2130970122, 2130970123, 2130970124, 2130970125, 2130970126, 2130970127, 2130970128, 2130970129, 2130970130,
        2130970131, 2130970132, 2130970133, 2130970134, 2130970135, 2130970137, 2130970138, 2130970139, 2130970140,
        2130970141, 2130970142, 2130970143, 2130970144, 2130970306, 2130970307, 2130970373, 2130970383, 2130970788,
        2130970790
    };
    public static int[] ATTRS_y2 = new int[] {
        2130970076, 2130970547
    };
    public static int[] ATTRS_z2 = new int[] {
        16842931, 2130970089, 2130970090, 2130970091, 2130970136, 2130970146, 2130970147
    };
    /**
     * Nine entries. The ids after the first run from 2130969688 to 2130969697, with 2130969691 and
     * 2130969695 absent.
     */
    public static int[] ATTRS_A2 = new int[] {
        2130968677, 2130969688, 2130969689, 2130969690, 2130969692, 2130969693, 2130969694,
        2130969696, 2130969697
    };
    public static int[] ATTRS_B2 = new int[] {
        2130968671, 2130968672, 2130968719, 2130968884, 2130969766, 2130969932, 2130970516,
        2130970706
    };
    /**
     * One entry, 2130969785, which also appears in ATTRS_D2 right after it.
     */
    public static int[] ATTRS_C2 = new int[] {
        2130969785
    };
    public static int[] ATTRS_D2 = new int[] {
        2130968873, 2130969785, 2130969839, 2130969840, 2130969955, 2130970487, 2130970494
    };
    public static int[] ATTRS_E2 = new int[] {
        2130968725, 2130968726
    };
    /**
     * 17 entries. The pair 2130970467 and 2130970475 appears here among them.
     */
    public static int[] ATTRS_H2 = new int[] {
        16842766, 2130968698, 2130968699, 2130968737, 2130969785, 2130969810, 2130969856,
        2130969865, 2130969955, 2130969968, 2130970245, 2130970410, 2130970438, 2130970467, 2130970475, 2130970487,
        2130970800
    };
    public static int[] ATTRS_I2 = new int[] {
        2130968725
    };
    public static int[] ATTRS_K2 = new int[] {
        2130970064, 2130970158
    };
    public static int[] ATTRS_N2 = new int[] {
        2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919, 2130969920
    };
    public static int[] ATTRS_O2 = new int[] {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969912, 2130969921, 2130969922,
        2130969923, 2130970795
    };
    public static int[] ATTRS_P2 = new int[] {
        16843017, 16843264, 2130969927
    };
    /**
     * Three entries. ATTRS_U2 below is this array with its middle id, 16842960, removed.
     */
    public static int[] ATTRS_T2 = new int[] {
        16842755, 16842960, 16842961
    };
    public static int[] ATTRS_U2 = new int[] {
        16842755, 16842961
    };
    /**
     * Twelve entries, all below 20 million.
     */
    public static int[] ATTRS_V2 = new int[] {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
        16844049, 16844050, 16844051
    };
    public static int[] ATTRS_W2 = new int[] {
        16843173, 16844052
    };
    public static int[] ATTRS_X2 = new int[] {
        2130968633, 2130968763, 2130968971, 2130969683, 2130970350, 2130970439, 2130970440,
        2130970441, 2130970812
    };
    public static int[] ATTRS_Y2 = new int[] {
        2130970188, 2130970189, 2130970190, 2130970352, 2130970354, 2130970355, 2130970358,
        2130970360
    };
    /**
     * 18 entries. ATTRS_e9 equals positions 1 to 11 of this array. ATTRS_d3 and ATTRS_f3, 20
     * entries each, differ only in that d3 ends with 2130970817 and f3 holds 2130970813 instead.
     */
    public static int[] ATTRS_c3 = new int[] {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130969687, 2130969929, 2130970306, 2130970308, 2130970788, 2130970790
    };
    public static int[] ATTRS_d3 = new int[] {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130969687, 2130969929, 2130970306, 2130970308, 2130970788, 2130970790, 2130970814, 2130970815,
        2130970816, 2130970817
    };
    public static int[] ATTRS_e3 = new int[] {
        2130969687, 2130969759, 2130969929, 2130970074, 2130970308, 2130970373, 2130970375,
        2130970378, 2130970379, 2130970380, 2130970505, 2130970788
    };
    public static int[] ATTRS_f3 = new int[] {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130969687, 2130969929, 2130970306, 2130970308, 2130970788, 2130970790, 2130970813, 2130970814,
        2130970815, 2130970816
    };
    public static int[] ATTRS_g3 = new int[] {
        2130969929, 2130970308, 2130970309, 2130970310, 2130970334, 2130970336, 2130970337,
        2130970792, 2130970793, 2130970794
    };
    /**
     * 67 entries, valid positions 0 to 66.
     */
    public static int[] ATTRS_h3 = new int[] {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
        2130968721, 2130968722, 2130968723, 2130968803, 2130968951, 2130970094, 2130970095, 2130970096, 2130970097,
        2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106,
        2130970107, 2130970108, 2130970109, 2130970110, 2130970111, 2130970112, 2130970113, 2130970114, 2130970115,
        2130970116, 2130970117, 2130970118, 2130970119, 2130970120, 2130970121, 2130970122, 2130970123, 2130970124,
        2130970126, 2130970127, 2130970128, 2130970129, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134,
        2130970135, 2130970137, 2130970138, 2130970139, 2130970140, 2130970141, 2130970142, 2130970143, 2130970144,
        2130970243, 2130970253, 2130970260, 2130970266
    };
    public static int[] ATTRS_i3 = new int[] {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130969733, 2130969740, 2130970254,
        2130970484
    };
    public static int[] ATTRS_j3 = new int[] {
        16842931, 16842996, 16842997, 16843137
    };
    public static int[] ATTRS_k3 = new int[] {
        2130969991, 2130969995, 2130970783
    };
    public static int[] ATTRS_l3 = new int[] {
        16843436, 16843437
    };
    public static int[] ATTRS_m3 = new int[] {
        2130968690, 2130968691, 2130968692, 2130968693, 2130968698
    };
    public static int[] ATTRS_n3 = new int[] {
        2130970191, 2130970192, 2130970193, 2130970194, 2130970195, 2130970196
    };
    public static int[] ATTRS_o3 = new int[] {
        16843296, 16843916, 2130969774, 2130970497, 2130970498, 2130970499, 2130970500
    };
    public static int[] ATTRS_w3 = new int[] {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968698, 2130968699,
        2130968982, 2130969785, 2130969969, 2130969971, 2130969973, 2130969975, 2130969978, 2130969979, 2130970438,
        2130970467, 2130970475, 2130970551, 2130970552, 2130970755
    };
    public static int[] ATTRS_R3 = new int[] {
        16842766, 2130968811, 2130970465, 2130970504
    };
    public static int[] ATTRS_W3 = new int[] {
        16843277, 2130968698, 2130969699, 2130969702, 2130969703, 2130969704, 2130970325,
        2130970422, 2130970835, 2130970836, 2130970837
    };
    public static int[] ATTRS_g4 = new int[] {
        16843191, 16843192, 16843193, 16843194, 2130970045, 2130970057, 2130970058, 2130970065,
        2130970066, 2130970071
    };
    public static int[] ATTRS_r4 = new int[] {
        16843237, 2130968796, 2130968814, 2130968816, 2130968817, 2130968818, 2130968819,
        2130970438, 2130970467, 2130970475, 2130970541, 2130970551, 2130970552
    };
    public static int[] ATTRS_C4 = new int[] {
        16843015, 2130968775, 2130968778, 2130968780, 2130968781, 2130968788, 2130968802,
        2130968821, 2130969814, 2130969821, 2130970802
    };
    public static int[] ATTRS_N4 = new int[] {
        2130970542, 2130970543
    };
    public static int[] ATTRS_O4 = new int[] {
        2130969734, 2130969738, 2130969739, 2130969743, 2130970083
    };
    public static int[] ATTRS_P4 = new int[] {
        2130968788, 2130970802
    };
    /**
     * This two-id pair also appears together in ATTRS_j0, ATTRS_n0, ATTRS_S0, ATTRS_H2, ATTRS_w3,
     * ATTRS_r4, ATTRS_R5, ATTRS_Y5, ATTRS_B6, ATTRS_L6, ATTRS_T6 and ATTRS_D7.
     */
    public static int[] ATTRS_S4 = new int[] {
        2130970467, 2130970475
    };
    public static int[] ATTRS_V4 = new int[] {
        2130970710, 2130970711, 2130970712, 2130970713, 2130970778, 2130970779, 2130970780
    };
    /**
     * ATTRS_a5 has the same last two ids. The arrays differ only at position 0: 16843958 here,
     * 16842804 there.
     */
    public static int[] ATTRS_W4 = new int[] {
        16843958, 16844159, 2130970157
    };
    public static int[] ATTRS_a5 = new int[] {
        16842804, 16844159, 2130970157
    };
    public static int[] ATTRS_e5 = new int[] {
        2130968698, 2130968860, 2130970075
    };
    public static int[] ATTRS_f5 = new int[] {
        2130970182, 2130970184, 2130970315, 2130970560, 2130970737
    };
    public static int[] ATTRS_l5 = new int[] {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * 23 entries: 13 small-band ids, then ten large-band ids.
     */
    public static int[] ATTRS_m5 = new int[] {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
        16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968616, 2130968632, 2130968954,
        2130969978, 2130969979, 2130970331, 2130970482, 2130970764
    };
    public static int[] ATTRS_n5 = new int[] {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970407,
        2130970553
    };
    public static int[] ATTRS_o5 = new int[] {
        2130970267, 2130970268, 2130970269, 2130970270, 2130970271, 2130970272
    };
    public static int[] ATTRS_p5 = new int[] {
        2130968662, 2130969759, 2130970305, 2130970307, 2130970373, 2130970788
    };
    public static int[] ATTRS_q5 = new int[] {
        2130970335, 2130970338
    };
    public static int[] ATTRS_r5 = new int[] {
        2130968669, 2130969684, 2130970086, 2130970274, 2130970306, 2130970488
    };
    public static int[] ATTRS_s5 = new int[] {
        2130969705, 2130970087
    };
    public static int[] ATTRS_t5 = new int[] {
        2130970643, 2130970644, 2130970645
    };
    public static int[] ATTRS_u5 = new int[] {
        16843093, 16843097, 16843173, 2130970187, 2130970467
    };
    public static int[] ATTRS_A5 = new int[] {
        2130968617, 2130968698, 2130969785, 2130970041, 2130970042, 2130970049, 2130970050,
        2130970054, 2130970055, 2130970056, 2130970068, 2130970069, 2130970070, 2130970071, 2130970080, 2130970255
    };
    public static int[] ATTRS_R5 = new int[] {
        2130969946, 2130970052, 2130970257, 2130970352, 2130970358, 2130970360, 2130970467,
        2130970475
    };
    /**
     * 36 entries, valid positions 0 to 35.
     */
    public static int[] ATTRS_Y5 = new int[] {
        16842931, 16842964, 16842973, 16843039, 2130968747, 2130969738, 2130969739, 2130969772,
        2130969785, 2130969946, 2130970042, 2130970046, 2130970048, 2130970049, 2130970050, 2130970051, 2130970056,
        2130970057, 2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970067, 2130970069,
        2130970071, 2130970072, 2130970255, 2130970467, 2130970475, 2130970554, 2130970555, 2130970556, 2130970557,
        2130970765
    };
    public static int[] ATTRS_Z5 = new int[] {
        2130968855, 2130970642
    };
    public static int[] ATTRS_a6 = new int[] {
        2130969754, 2130969755, 2130969756, 2130970156, 2130970238, 2130970252, 2130970311,
        2130970323, 2130970339, 2130970769, 2130970770, 2130970771
    };
    public static int[] ATTRS_b6 = new int[] {
        16843126, 16843465, 2130970349
    };
    public static int[] ATTRS_c6 = new int[] {
        2130970538
    };
    public static int[] ATTRS_d6 = new int[] {
        16842972, 16843551, 2130970125, 2130970306, 2130970810
    };
    public static int[] ATTRS_e6 = new int[] {
        2130970219
    };
    public static int[] ATTRS_g6 = new int[] {
        2130970263, 2130970804
    };
    public static int[] ATTRS_h6 = new int[] {
        2130970351, 2130970359
    };
    public static int[] ATTRS_i6 = new int[] {
        16842948, 16842987, 16842993, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871,
        2130970088, 2130970436, 2130970514, 2130970526
    };
    public static int[] ATTRS_k6 = new int[] {
        2130970008
    };
    public static int[] ATTRS_m6 = new int[] {
        2130968732
    };
    public static int[] ATTRS_o6 = new int[] {
        16842804, 16843087, 16843088, 2130968698, 2130969706, 2130969708, 2130969785, 2130969925,
        2130969956, 2130970315, 2130970551, 2130970552, 2130970734
    };
    /**
     * 29 entries: seven small-band ids, then 22 large-band ids.
     */
    public static int[] ATTRS_p6 = new int[] {
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968660,
        2130968661, 2130968680, 2130968687, 2130968698, 2130968862, 2130968945, 2130969707, 2130969934, 2130969946,
        2130969956, 2130969985, 2130970084, 2130970417, 2130970418, 2130970450, 2130970451, 2130970452, 2130970558,
        2130970569, 2130970801, 2130970811
    };
    public static int[] ATTRS_q6 = new int[] {
        2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968983, 2130968984,
        2130968985, 2130968986, 2130968987
    };
    public static int[] ATTRS_B6 = new int[] {
        2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969,
        2130970467, 2130970475, 2130970551, 2130970552
    };
    public static int[] ATTRS_L6 = new int[] {
        16843039, 16843040, 16843840, 2130968698, 2130968727, 2130968974, 2130970467, 2130970475
    };
    /**
     * 30 entries, valid positions 0 to 29.
     */
    public static int[] ATTRS_R6 = new int[] {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130969938, 2130969939, 2130970078,
        2130970079, 2130970265, 2130970707, 2130970708, 2130970709, 2130970714, 2130970715, 2130970716, 2130970720,
        2130970721, 2130970722, 2130970723, 2130970724, 2130970728, 2130970729, 2130970730, 2130970774, 2130970775,
        2130970776, 2130970781, 2130970782, 2130970783
    };
    public static int[] ATTRS_S6 = new int[] {
        2130970510, 2130970511, 2130970512
    };
    public static int[] ATTRS_T6 = new int[] {
        16843039, 2130968615, 2130968663, 2130968694, 2130968698, 2130968699, 2130969785,
        2130970239, 2130970467, 2130970475
    };
    public static int[] ATTRS_e7 = new int[] {
        16842930, 16843126, 16843131, 16843362, 2130970391
    };
    public static int[] ATTRS_f7 = new int[] {
        16842960, 2130968952
    };
    public static int[] ATTRS_g7 = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * Single entry; only position 0 is valid.
     */
    public static int[] ATTRS_h7 = new int[] {
        16843161
    };
    public static int[] ATTRS_i7 = new int[] {
        2130969710
    };
    public static int[] ATTRS_j7 = new int[] {
        16843044, 16843045, 16843074, 2130970491, 2130970524, 2130970605, 2130970606, 2130970610,
        2130970717, 2130970718, 2130970719, 2130970773, 2130970785, 2130970786
    };
    public static int[] ATTRS_k7 = new int[] {
        2130970802
    };
    public static int[] ATTRS_l7 = new int[] {
        16842754, 16842994, 16843087
    };
    /**
     * 27 large-band entries, all between 2130970613 and 2130970641.
     */
    public static int[] ATTRS_m7 = new int[] {
        2130970613, 2130970614, 2130970615, 2130970616, 2130970617, 2130970618, 2130970619,
        2130970620, 2130970621, 2130970622, 2130970623, 2130970624, 2130970625, 2130970626, 2130970627, 2130970628,
        2130970629, 2130970630, 2130970631, 2130970632, 2130970633, 2130970634, 2130970636, 2130970637, 2130970639,
        2130970640, 2130970641
    };
    public static int[] ATTRS_n7 = new int[] {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130969913, 2130969922, 2130970646, 2130970695
    };
    public static int[] ATTRS_B7 = new int[] {
        2130970690
    };
    /**
     * 74 entries, so its highest position is 73, the largest value held by any int field in the
     * class.
     */
    public static int[] ATTRS_D7 = new int[] {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968752,
        2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761,
        2130968762, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969685, 2130969686,
        2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969815,
        2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969822, 2130969823, 2130969830, 2130969950,
        2130969951, 2130969952, 2130969953, 2130969959, 2130969960, 2130969961, 2130969962, 2130970368, 2130970369,
        2130970370, 2130970371, 2130970372, 2130970385, 2130970386, 2130970387, 2130970404, 2130970405, 2130970406,
        2130970467, 2130970475, 2130970528, 2130970529, 2130970530, 2130970531, 2130970532, 2130970533, 2130970534,
        2130970566, 2130970567, 2130970568
    };
    public static int[] ATTRS_Y8 = new int[] {
        16842804, 2130969808, 2130969809
    };
    /**
     * 30 entries. Positions 5 to 10 hold 2130968955 to 2130968960, the same six ids that fill
     * positions 3 to 8 of ATTRS_a.
     */
    public static int[] ATTRS_c9 = new int[] {
        16842927, 16843072, 2130968777, 2130968871, 2130968872, 2130968955, 2130968956,
        2130968957, 2130968958, 2130968959, 2130968960, 2130970181, 2130970183, 2130970240, 2130970255, 2130970313,
        2130970314, 2130970391, 2130970559, 2130970563, 2130970564, 2130970735, 2130970740, 2130970741, 2130970742,
        2130970743, 2130970744, 2130970745, 2130970748, 2130970749
    };
    public static int[] ATTRS_d9 = new int[] {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968698,
        2130970486
    };
    public static int[] ATTRS_e9 = new int[] {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840
    };
    public static int[] ATTRS_f9 = new int[] {
        16842960, 2130968686, 2130968949, 2130968950, 2130969778, 2130970087, 2130970303,
        2130970373, 2130970527, 2130970787, 2130970789
    };
    public static int[] ATTRS_g9 = new int[] {
        2130968952, 2130970431, 2130970432, 2130970433, 2130970434
    };
    public static int[] ATTRS_h9 = new int[] {
        16842752, 16842970, 2130970353, 2130970357, 2130970700
    };
    public static int[] ATTRS_i9 = new int[] {
        16842964, 2130968698, 2130968699
    };
    public static int[] ATTRS_j9 = new int[] {
        16842948
    };
    /**
     * Last array: three small-band ids at positions 0 to 2.
     */
    public static int[] ATTRS_k9 = new int[] {
        16842960, 16842994, 16842995
    };
}
