/*
 * Converts a number between two numbering schemes, chosen by the selector "db" or "xb", using
 * hard-coded piecewise offset tables. The constructor stores the selector and copies the starting
 * number into two int fields. getsn rewrites one of them through a chain of range tests and
 * returns it. getmn restores that field from the other, then overwrites the other with a second
 * mapping. Both methods change instance state, so results depend on call order: getmn discards an
 * earlier getsn change, and repeated calls keep transforming the stored values.
 */
package com.example.song;

/**
 * Each instance holds one conversion; because both public methods write fields, sharing one
 * instance between callers or threads mixes their results.
 */
public class getnum {
    /**
     * Both methods compare the selector with equals, so a null makes either method throw
     * NullPointerException; any string other than "db" or "xb" leaves the numbers unchanged.
     */
    public String sele;
    /**
     * Working value that getsn rewrites in place and getmn resets from numuc.
     */
    int nui;
    /**
     * Second copy of the input; getmn reads it into nui and then replaces it with its own mapped
     * result, so it holds the starting number only until the first getmn call.
     */
    int numuc;
    /**
     * Both int fields start equal to nuif, so the first call of either method starts from the
     * input whichever is called first.
     */
    public getnum(String selef,int nuif){
        sele = selef;
        nui = nuif;
        numuc = nuif;
    }
    /**
     * Finds the first range containing nui in the selector's table and adds or subtracts that
     * range's offset, storing the result back in nui before returning it. Values outside every
     * range come back unchanged. A second call maps the already mapped value again, e.g. "db" 5
     * gives 21, then 21 gives 37.
     */
    public int getsn(){
        if (sele.equals("db")) {
            // Zero is special-cased to 1 instead of taking an offset; negative numbers and
            // anything above 786 match no branch and pass through unchanged.
            if(nui == 0){
                nui = 1;
            } else if (nui > 0 && nui <41){
                nui = nui + 16;
            } else if (nui > 40 && nui < 58){
                nui = nui + 17;
            } else if (nui > 57 && nui < 62){
                nui = nui + 18;
            } else if (nui > 61 && nui < 116){
                nui = nui + 19;
            } else if (nui > 115 && nui < 128){
                nui = nui + 20;
            } else if (nui > 127 && nui < 129){
                nui = nui + 21;
            } else if (nui > 128 && nui < 132){
                nui = nui + 23;
            } else if (nui > 131 && nui < 153){
                // Within 132..152 only 138 uses the lower offset, giving 161, while 139 gives 163.
                if(nui == 138){
                    nui = nui + 23;
                } else {
                    nui = nui + 24;
                }
            } else if (nui > 152 && nui < 159){
                nui = nui + 27;
            } else if (nui > 158 && nui < 161){
                nui = nui + 28;
            } else if (nui > 160 && nui < 162){
                nui = nui + 29;
            } else if (nui > 161 && nui < 165){
                nui = nui + 30;
            } else if (nui > 164 && nui < 176){
                nui = nui + 32;
            } else if (nui > 175 && nui < 182){
                nui = nui + 33;
            } else if (nui > 181 && nui < 189){
                // 184 keeps the previous band's offset of 33, giving 217, while 185 gives 219.
                if(nui == 184){
                    nui = nui + 33;
                } else {
                    nui = nui + 34;
                }
            } else if (nui > 188 && nui < 222){
                // 193 adds 34, giving 227, while 194 adds 35, giving 229.
                if(nui == 193){
                    nui = nui + 34;
                } else {
                    nui = nui + 35;
                }
            } else if (nui > 221 && nui < 223){
                nui = nui + 36;
            } else if (nui > 222 && nui < 225){
                nui = nui + 37;
            } else if (nui > 224 && nui < 227){
                nui = nui + 38;
            } else if (nui > 226 && nui < 228){
                nui = nui + 39;
            } else if (nui > 227 && nui < 231){
                nui = nui + 40;
            } else if (nui > 230 && nui < 232){
                nui = nui + 41;
            } else if (nui > 231 && nui < 235){
                nui = nui + 42;
            } else if (nui > 234 && nui < 242){
                nui = nui + 43;
            } else if (nui > 241 && nui < 244){
                nui = nui + 44;
            } else if (nui > 243 && nui < 252){
                nui = nui + 45;
            } else if (nui > 251 && nui < 253){
                nui = nui + 46;
            } else if (nui > 252 && nui < 256){
                nui = nui + 47;
            } else if (nui > 255 && nui < 285){
                nui = nui + 48;
            } else if (nui > 284 && nui < 304){
                // 293 adds 48, giving 341, while 294 adds 49, giving 343.
                if(nui == 293){
                    nui = nui + 48;
                } else {
                    nui = nui + 49;
                }
            } else if (nui > 303 && nui < 306){
                nui = nui + 50;
            } else if (nui > 305 && nui < 311){
                nui = nui + 51;
            } else if (nui > 310 && nui < 317){
                nui = nui + 53;
            } else if (nui > 316 && nui < 322){
                nui = nui + 54;
            } else if (nui > 321 && nui < 332){
                nui = nui + 55;
            } else if (nui > 331 && nui < 335){
                nui = nui + 56;
            } else if (nui > 334 && nui < 336){
                nui = nui + 57;
            } else if (nui > 335 && nui < 351){
                nui = nui + 58;
            } else if (nui > 350 && nui < 354){
                nui = nui + 59;
            } else if (nui > 353 && nui < 362){
                nui = nui + 60;
            } else if (nui > 361 && nui < 383){
                nui = nui + 61;
            } else if (nui > 382 && nui <389){
                nui = nui + 62;
            } else if (nui > 388 && nui < 401){
                // 393 adds 63, giving 456, while 394 adds 64, giving 458.
                if(nui == 393){
                    nui = nui + 63;
                }else {
                    nui = nui + 64;
                }
            } else if (nui > 400 && nui <410){
                nui = nui + 65;
            } else if (nui > 409 && nui < 417){
                nui = nui + 66;
            } else if (nui > 416 && nui < 436){
                nui = nui + 67;
            } else if (nui > 435 && nui < 440){
                nui = nui + 68;
            } else if (nui > 439 && nui < 466){
                nui = nui + 69;
            } else if (nui > 465 && nui < 470){
                nui = nui + 71;
            } else if (nui > 469 && nui < 486) {
                nui = nui + 72;
            } else if (nui > 485 && nui < 491) {
                nui = nui + 73;
            } else if (nui > 490 && nui < 515) {
                nui = nui +74;
            } else if (nui > 514 && nui < 523) {
                nui = nui + 75;
            } else if (nui > 522 && nui < 588) {
                nui = nui + 76;
            } else if (nui > 587 && nui < 598) {
                nui = nui + 77;
            } else if (nui > 597 && nui < 600) {
                nui = nui + 78;
            } else if (nui > 599 && nui < 603) {
                nui = nui + 79;
            } else if (nui > 602 && nui < 623) {
                nui = nui + 80;
            } else if (nui > 622 && nui < 641) {
                nui = nui + 79;
            } else if (nui > 640 && nui < 665) {
                nui = nui + 78;
            } else if (nui > 664 && nui < 673) {
                nui = nui + 77;
            } else if (nui > 672 && nui < 676) {
                nui = nui + 78;
            } else if (nui > 675 && nui < 678) {
                nui = nui + 79;
            } else if (nui > 677 && nui < 690) {
                nui = nui + 78;
            } else if (nui > 689 && nui < 697) {
                nui = nui + 77;
            } else if (nui > 696 && nui < 705) {
                nui = nui + 76;
            } else if (nui > 704 && nui < 718) {
                nui = nui + 75;
            } else if (nui > 717 && nui < 724) {
                nui = nui + 76;
            } else if (nui > 723 && nui < 742) {
                nui = nui + 77;
            } else if (nui > 741 && nui < 747) {
                nui = nui + 76;
            } else if (nui > 746 && nui < 751) {
                nui = nui + 77;
            } else if (nui > 750 && nui < 754) {
                nui = nui + 78;
            } else if (nui > 753 && nui < 757) {
                nui = nui + 79;
            } else if (nui > 756 && nui < 759) {
                nui = nui + 80;
            } else if (nui > 758 && nui < 762) {
                nui = nui + 81;
            } else if (nui > 761 && nui < 764) {
                nui = nui + 82;
            } else if (nui > 763 && nui < 771) {
                nui = nui + 83;
            } else if (nui > 770 && nui < 775) {
                nui = nui + 84;
            } else if (nui > 774 && nui < 777) {
                nui = nui + 85;
            } else if (nui > 776 && nui < 782) {
                nui = nui + 86;
            } else if (nui > 781 && nui < 784) {
                nui = nui + 85;
            } else if (nui > 783 && nui < 787) {
                nui = nui + 86;
            }
        }
        // Runs only when the "db" block did not, since sele cannot equal both strings; this table
        // works on inputs grouped by hundreds and maps each group onto a run of lower numbers.
        if (sele.equals("xb")){
            // Group 1..27 is shifted up, e.g. 3 gives 18 and 27 gives 37; 0 and 28..100 match
            // nothing and are returned unchanged.
            if (nui > 0 && nui < 5) {
                nui = nui+15;
            } else if (nui > 4 && nui < 9){
                nui = nui+14;
            } else if (nui > 8 && nui < 10){
                nui = nui+13;
            } else if (nui > 9 && nui < 12){
                nui = nui+14;
            } else if (nui > 11 && nui < 14){
                nui = nui+13;
            } else if (nui > 13 && nui < 21){
                nui = nui+12;
            } else if (nui > 20 && nui < 26){
                nui = nui+11;
            } else if (nui > 25 && nui < 28){
                nui = nui+10;
            }
            else if (nui > 100 && nui < 104){
                nui = nui-63;
            } else if (nui > 103 && nui < 106){
                nui = nui-64;
            } else if (nui > 105 && nui < 112){
                nui = nui-65;
            } else if (nui > 111 && nui < 115){
                nui = nui-66;
            } else if (nui > 114 && nui < 119){
                nui = nui-67;
            } else if (nui > 118 && nui < 121){
                nui = nui-68;
            } else if (nui > 120 && nui < 124){
                nui = nui-69;
            } else if (nui > 123 && nui < 130){
                nui = nui-70;
            } else if (nui > 129 && nui < 138){
                nui = nui-71;
            }
            else if (nui > 200 && nui < 206){
                nui = nui-134;
            } else if (nui > 205 && nui < 209){
                nui = nui-135;
            } else if (nui > 208 && nui < 222){
                nui = nui-136;
            } else if (nui > 221 && nui < 228){
                nui = nui-137;
            } else if (nui > 227 && nui < 230){
                nui = nui-138;
            } else if (nui > 229 && nui < 233){
                nui = nui-139;
            } else if (nui > 232 && nui < 236){
                nui = nui-140;
            } else if (nui > 235 && nui < 239){
                nui = nui-141;
            } else if (nui > 238 && nui < 245){
                nui = nui-142;
            } else if (nui > 244 && nui < 248){
                nui = nui-143;
            }
            else if (nui > 300 && nui < 307){
                nui = nui-196;
            } else if (nui > 306 && nui < 311){
                nui = nui-197;
            } else if (nui > 310 && nui < 315){
                nui = nui-198;
            } else if (nui > 314 && nui < 319){
                nui = nui-199;
            } else if (nui > 318 && nui < 322){
                nui = nui-200;
            } else if (nui > 321 && nui < 324){
                nui = nui-201;
            } else if (nui > 323 && nui < 330){
                nui = nui-202;
            } else if (nui == 401 || nui == 402){
                nui = 128;
            } else if (nui == 403 || nui == 404){
                nui = 129;
            } else if (nui > 404 && nui < 413){
                nui = nui-275;
            } else if (nui > 412 && nui < 422){
                nui = nui-276;
            } else if (nui > 421 && nui < 429){
                nui = nui-277;
            } else if (nui > 428 && nui < 430){
                nui = nui-276;
            }
            else if (nui > 500 && nui < 505){
                nui = nui-346;
            } else if (nui > 504 && nui < 517){
                nui = nui-347;
            } else if (nui > 516 && nui < 524){
                nui = nui-348;
            } else if (nui > 523 && nui < 532){
                nui = nui-349;
            } else if (nui > 531 && nui < 534){
                nui = nui-350;
            }
            else if (nui > 600 && nui < 608){
                nui = nui-416;
            } else if (nui > 607 && nui < 619){
                nui = nui-417;
            }
            else if (nui > 700 && nui < 707){
                // 703 subtracts one less than its neighbours, so 702 gives 203 while 703 and 704
                // both give 205.
                if(nui == 703){
                    nui = nui-498;
                }else {
                    nui = nui-499;
                }
            } else if (nui > 706 && nui < 709){
                nui = nui-500;
            } else if (nui > 708 && nui < 721){
                nui = nui-501;
            } else if (nui > 720 && nui < 726){
                nui = nui-502;
            } else if (nui > 725 && nui < 731){
                nui = nui-503;
            } else if (nui > 725 && nui < 731){
                nui = nui-503;
            } else if (nui > 730 && nui < 738){
                nui = nui-504;
            } else if (nui > 737 && nui < 740){
                nui = nui-505;
            } else if (nui > 739 && nui < 746){
                nui = nui-506;
            } else if (nui > 745 && nui < 749){
                nui = nui-507;
            } else if (nui > 748 && nui < 753){
                nui = nui-508;
            }
            else if (nui > 800 && nui < 803){
                nui = nui-556;
            } else if (nui == 803 || nui == 804){
                nui = nui-557;
            } else if (nui == 805 || nui == 806){
                nui = nui-558;
            } else if (nui == 807 || nui == 808){
                nui = nui-559;
            } else if (nui == 809||nui == 810){
                nui = nui-560;
            } else if (nui > 810 && nui < 819){
                nui = nui-560;
            } else if (nui > 818 && nui < 827){
                nui = nui-561;
            } else if (nui > 826 && nui < 830){
                nui = nui-562;
            } else if (nui > 829 && nui < 850){
                nui = nui-563;
            }
            else if (nui > 900 && nui < 903){
                nui = nui-614;
            } else if (nui > 902 && nui < 910){
                nui = nui-615;
            } else if (nui > 909 && nui < 916){
                nui = nui-614;
            }
            else if (nui > 1000 && nui < 1006){
                nui = nui-699;
            }
        }
        // nui now holds the mapped value, so a later getsn call starts from it rather than from
        // the constructor input.
        return nui;
    }
    /**
     * Computes a second numbering from the value last stored in numuc, writes it back to numuc and
     * returns it; it does not use getsn's result.
     */
    public int getmn(){
        // Resets nui to the stored value, discarding any change getsn made, so a getsn call
        // afterwards maps this value again.
        nui = numuc;
        if (sele.equals("db")) {
            // For "db" the result is one less than the stored value, and because it is stored
            // back, each further call lowers it by one more, e.g. 10 gives 9, then 8.
            numuc = nui - 1;
        }
        if (sele.equals("xb")){
            // Each hundred-group subtracts its own constant, e.g. 101 gives 27 and 201 gives 64.
            // Numbers outside these groups, including 1..100, leave numuc unchanged, so calling
            // again after 101 still returns 27.
            if (nui > 100 && nui <138) {
                numuc = nui - 74;
            }else if (nui >200 && nui <248){
                numuc = nui - 137;
            }else if (nui >300 && nui <330){
                numuc = nui - 190;
            }else if (nui >400 && nui <430){
                numuc = nui - 261;
            } else if (nui >500 && nui <534){
                numuc = nui - 332;
            }else if (nui >600 && nui <619){
                numuc = nui - 399;
                    }else if (nui >700 && nui <753){
                numuc = nui - 481;
            } else if (nui >800 && nui <850){
                numuc =nui - 529;
            } else if (nui >900 && nui <916){
                numuc = nui - 580;
            } else if (nui >1000 && nui <1006){
                numuc =nui - 665;
            }
        }
        // The returned value stays in numuc and becomes the input of the next getmn call.
        return numuc;
    }
}
