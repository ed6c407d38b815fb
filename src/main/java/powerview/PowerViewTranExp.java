/*
 * Parses and evaluates a compact animation-description string in one left-to-right pass. ScanExpr0
 * classifies each character, and scanc looks that class up in the ExpTran transition table for the
 * current state and runs the matching row's Action. Those actions build AniDesc node records in
 * vcAniDesc, and an operator-precedence pair of stacks (shaOpStack and vaStack) evaluates each
 * bracketed expression. States that spell a number, hex value, text or function name hand the
 * finished token back by restoring shStateReserve and feeding a synthetic coNumb, coString or
 * coOperator symbol; the character that ended the token is parked in usResEle and fed again by the
 * loop. All scanner and result state lives in instance fields shared with the inner classes, and
 * the getters only answer after a scan has ended with code 0.
 */
package powerview;

import java.util.Vector;

public class PowerViewTranExp {

    //图形属性序号及其掩码

    final int qualityNum=0;
    /**
     * Each ...Mark equals 1 shifted left by its ...Num, e.g. fillPercentNum 8 gives 0x100; these
     * are the same bit positions that GetSn sets in iAniType_ for node number Num+1.
     */
    final int qualityMark=0x01;
    final int fillColorNum=1;
    final int fillColorMark=0x02;
    final int hideNum=2;
    final int hideMark=0x04;
    final int grAbleNum=3;
    final int grAbleMark=0x08;
    final int grRotateNum=4;
    final int grRotateMark=0x10;
    final int borderColorNum=5;
    final int borderColorMark=0x20;
    final int textColorNum=6;
    final int textColorMark=0x40;
    final int textContNum=7;
    final int textContMark=0x80;
    final int fillPercentNum=8;
    final int fillPercentMark=0x100;
    /**
     * Resolves a name written between braces inside an expression (see EndString) into a value;
     * the no-argument constructor installs a DefCallBack here.
     */
    CallBack CallMain;
    /**
     * Value pushed for each '?' met inside an expression (InputVal); every ScanExpr overload sets
     * it before scanning, and the two-argument overload sets int 0.
     */
    VARI vInput=new VARI();
    /**
     * Resets a value cell to type 0 with zeroed numbers and an empty string. Actions call it on
     * vSpell once a token has been consumed so the next token starts clean, and operators call it
     * on the stack cell they pop.
     */
    void InitVAR(VARI var)
    {
        var.shType=0;
        var.iVal=0;
        var.fVal=(float)(0.0);
        var.caVal=new String("");
    }
    /**
     * Used wherever a value has to outlive vSpell or a stack cell, because those objects are
     * reused and reset: EndValue and EndParam store copies in the AniDesc vectors, and ExpEnd
     * stores a copy as Result.
     */
    public VARI getNewVar(VARI var){ //将var的值传给另外一个VARI对象，返回该VARI，同时不影响原var

        VARI ret=new VARI();
        ret.shType=var.shType;
        ret.iVal=var.iVal;
        ret.fVal=var.fVal;
        ret.caVal=new String(var.caVal);
        return ret;
    }
    /**
     * Only the field matching the type is copied, so an int leaves the cell's older fVal in place
     * and a float its older iVal. Any type outside 1 to 3, including the infinite marker of type
     * 4, becomes a zero int. ExpResult calls this with the already incremented stack index.
     */
    void MoveSpell (short Index)   //把vSpell的内容转移到vaStack[i]中
    {
        switch(vSpell.shType)
        {
            case 1:
                vaStack[Index].shType=1;
                vaStack[Index].iVal=vSpell.iVal;
                break;
            case 2:
                vaStack[Index].shType=2;
                vaStack[Index].fVal=vSpell.fVal;
                break;
            case 3:
            	vaStack[Index].shType=3;
            	vaStack[Index].caVal=new String(vSpell.caVal);
            	break;
            default:
                vaStack[Index].shType=0;
                vaStack[Index].iVal=0;      	
        }
    }

    /**
     * Builds shaStPo, the first ExpTran row of each state. A state's rows end at a row whose shIn
     * is 0, so state n begins just after the n-th such row; with the table below state 1 starts at
     * row 2 and state 15 at row 53. The loop stops when shg runs past ExpTran and the index
     * exception is caught, or when shState+1 reaches coStatNum. Inserting or removing a 0 row
     * renumbers every later state.
     */
    void InitClass() //类初始化，主要是把DFA转移表中相关元素分别对应于每个状态
    {
        shState=0;
        shaStPo[0]=0;
        shaStPo[1]=0;
        shErrorFlag=0;
        strError=new String("Success");
        shSingOperFlag=1;	   //单目操作符标志，+、-为单目
        shTwoOperFlag=0;	   //双目操作符检测标志
        // shState is used only as a counter here and is set back to 0 after the loop.
        for(short shg=0;shState+1<coStatNum;shg++)
        {
            try{
                if(ExpTran[shg].shIn==0)
                {
                    shState++;
                    shaStPo[shState]=(short)(shg+1);
                    shaStPo[shState+1]=(short)(shg+1);
                }
            }catch(Exception e){
                break;
            }
        }
        shState=0;
        shState1=0;
        shRetCode=0;
    }
    /**
     * Joins the last status text and the scan report with '>>'; after a failed scan the report is
     * the expression cut just after the character where scanning stopped, followed by <==??.
     */
    public String GetErrMsg()
    {
    	return new StringBuffer().append(strError).append(">>").append(strResult).toString();
    }
    /**
     * Codes set in this class: 1 data type, 2 unknown function name, 4 divide by zero, 5 operator
     * with no value on the stack, 6 syntax, 7 class not initialised, 8 no scan result or no such
     * node, 9 node set differing from the declared type.
     */
    public short GetErrCode()
    {
    	return shErrorFlag;
    }
    //以下定义数据类型代码、函数代码、操作符代码和字符分类代码等/////////////////////////

    //最大factor栈尺寸
    final short coStackMax=(short)16;
    //DFA表入口，必须比入口数量大
    final short coStatNum=(short)(36);
    //factor的数据类型代码
    final short coTypeInt=(short)(1);
    final short coTypeFloat=(short)(2);
    final short coTypeStr=(short)(3);
    /**
     * Type 4 marks a special value; with iVal coInfinite it is the open-ended segment bound
     * created by InfiNumb and recognised in ExpEnd.
     */
    final short coTypeSp=(short)(4);
    
    /**
     * coNull is the code of the unused FuncTrans rows; coInfinite is the iVal of an infinite
     * segment bound.
     */
    final int coNull=0;
    final int coInfinite=1;
    final short coOperatorMax=(short)(26);  //操作符数量
    final short coFuncMax=(short)(20);  //函数数量
    /**
     * ScanExpr0 maps punctuation to operator codes only when shState is at least this value; below
     * it characters keep their raw codes and match rows such as coOpSqBr or coSemicolon.
     */
    final short coExpStartState=(short)(15); //开始作表达式计算状态
    /**
     * Equals the position of the function-name spelling state in ExpTran.
     */
    final short coSpellFuncState=(short)(18); //开始作函数符号相加状态
    //操作符内码的下限
    final short coOperatorBase=(short)(0x800);
    //以下为操作符内码
    final short coOperatorPlus=(short)(coOperatorBase+0);
    final short coOperatorMinus=(short)(coOperatorBase+1);
    final short coOperatorMulti=(short)(coOperatorBase+2);
    final short coOperatorDivide=(short)(coOperatorBase+3);
    final short coOperatorPower=(short)(coOperatorBase+4);
    final short coOperatorOpBra=(short)(coOperatorBase+5);
    final short coOperatorClBra=(short)(coOperatorBase+6);
    /**
     * Never read from input: it is placed at the bottom of shaOpStack by ExpInit and ScanExpr0,
     * and its ExpOper entry ExpEnd runs when ']' or the end of text reduces the stack down to it.
     */
    final short coOperatorBegin=(short)(coOperatorBase+7);
    final short coOperatorEnd0=(short)(coOperatorBase+8);  //coOperatorEnd0用于]及表达式串尾
    /**
     * Unary minus; ScanExpr0 substitutes it for '-' only where shSingOperFlag allows a unary
     * operator.
     */
    final short coOperatorMinusS=(short)(coOperatorBase+9);
    final short coOperatorAnd=(short)(coOperatorBase+10);
    final short coOperatorOr=(short)(coOperatorBase+11);
    final short coOperatorRever=(short)(coOperatorBase+12);
    final short coOperatorBig=(short)(coOperatorBase+13);
    final short coOperatorLess=(short)(coOperatorBase+14);
    final short coOperatorEq=(short)(coOperatorBase+15);
    /**
     * Produced by the '^' character, so '^' is exclusive or; power has no single character and
     * comes only from two adjacent '*' through MakeTwoOper.
     */
    final short coOperatorXor=(short)(coOperatorBase+16);
    final short coOperatorMod=(short)(coOperatorBase+17);
    /**
     * BigEq, LessEq and NoEq have no input character of their own; MakeTwoOper rewrites the
     * operator on top of the stack to them when '=' follows '>', '<' or '!'.
     */
    final short coOperatorBigEq=(short)(coOperatorBase+18);
    final short coOperatorLessEq=(short)(coOperatorBase+19);
    final short coOperatorNoEq=(short)(coOperatorBase+20);
    final short coOperatorEnd=(short)(coOperatorBase+21);   //coOperatorEnd用于结束,
    //函数代码的下限
    final short coFuncBase=(short)(coOperatorEnd+1);
    //以下为函数内码
    final short coFuncSin=(short)(coFuncBase+0);
    /**
     * Function codes continue right after coOperatorEnd, so the ExpOper row at index 22 is SIN;
     * functions take part in precedence like prefix operators.
     */
    final short coFuncCos=(short)(coFuncBase+1);
    final short coFuncTan=(short)(coFuncBase+2);
    final short coFuncAtan=(short)(coFuncBase+3);
    final short coFuncAbs=(short)(coFuncBase+4);
    final short coFuncSgn=(short)(coFuncBase+5);
    final short coFuncSqrt=(short)(coFuncBase+6);
    final short coFuncExp=(short)(coFuncBase+7);
    final short coFuncLog=(short)(coFuncBase+8);
    final short coFuncLog10=(short)(coFuncBase+9);
     //字符分类代码
    final short coOperator=(short)(0x106);

    /**
     * Class codes that ScanExpr0 substitutes for characters: every digit becomes coDigit, and
     * every ASCII letter or character above 0x7f becomes coAlpha. coNumb and coString are never
     * read from input but fed back by the End actions once a token is complete, and coOperator
     * marks a mapped operator. All are above 0xFF, so none can equal a raw code, which stays at or
     * below 0x7f.
     */
    final short coDigit=(short)(0x101);
    final short coAlpha=(short)(0x100);
    final short coNumb=(short)(0x103);
    final short coString=(short)(0x104);
    /**
     * The remaining codes are the raw characters themselves, matched in states below
     * coExpStartState, or in expression states for characters GetOperCode does not know, such as
     * '{', '}', '?', '.' and space.
     */
    final short coOpSqBr=(short)('[');
    final short coClSqBr=(short)(']');
    final short coQuest=(short)('?');
    final short coOpBracket=(short)('(');
    final short coClBracket=(short)(')');
    final short coDot=(short)('.');
    final short coSpace=(short)(' ');
    final short coPlus=(short)('+');
    final short coMinus=(short)('-');
    final short coMulti=(short)('*');
    final short coDivide=(short)('/');
    final short coXor=(short)('^');
    final short coHashSign=(short)('#');
    final short coSemicolon=(short)(';');
    final short coRouA=(short)('@');
    final short coDollar=(short)('$');
    final short coComma=(short)(',');
    final short coOpBgBr=(short)('{');
    final short coClBgBr=(short)('}');
    final short coDoubQuot=(short)('\"');
    final short coAndSign=(short)('&');
    final short coOrSign=(short)('|');
    final short coReverSign=(short)('!');
    final short coBigSign=(short)('>');
    final short coLessSign=(short)('<');
    final short coEqSign=(short)('=');
    final short coModSign=(short)('%');
    final short coQuot=(short)('\'');
    //以上为字符分类代码
    //操作符与内码对应表结构
    class OperTran
    {
        /**
         * A character paired with its operator code; GetOperCode searches these pairs in order.
         */
        short OperChar;
        short Operator;
        OperTran(short Char,short Oper)
        {
        	OperChar=Char;
            Operator=Oper;
        }
    }
    //函数与内码对应表结构
    class FuncTran
    {
        /**
         * A function name and its code; EndFunc compares names ignoring case, and empty names fill
         * the unused rows.
         */
        String Name;
        short FuncCode;
        FuncTran(String Nam,short Code)
        {
            Name=new String(Nam);
            FuncCode=Code;
        }
    }
    //操作符与内码对应表
    OperTran[] OperTrans={
                new OperTran((short)('+'),coOperatorPlus),
                new OperTran((short)('-'),coOperatorMinus),
                new OperTran((short)('*'),coOperatorMulti),
                new OperTran((short)('/'),coOperatorDivide),
                new OperTran((short)('^'),coOperatorXor),
                new OperTran((short)('('),coOperatorOpBra),
                new OperTran((short)(')'),coOperatorClBra),
                new OperTran((short)('&'),coOperatorAnd),
                new OperTran((short)('|'),coOperatorOr),
                new OperTran((short)('!'),coOperatorRever),
                new OperTran((short)('>'),coOperatorBig),
                new OperTran((short)('<'),coOperatorLess),
                new OperTran((short)('='),coOperatorEq),
                new OperTran((short)('%'),coOperatorMod),
                new OperTran((short)(','),coOperatorEnd),
                new OperTran((short)(']'),coOperatorEnd0)
    };
    //函数与内码对应表，共coFuncMax项，未用项为空
    FuncTran[] FuncTrans={
                new FuncTran("SIN",coFuncSin),
                new FuncTran("COS",coFuncCos),
                new FuncTran("TAN",coFuncTan),
                new FuncTran("ATAN",coFuncAtan),
                new FuncTran("ABS",coFuncAbs),
                new FuncTran("SGN",coFuncSgn),
                new FuncTran("SQRT",coFuncSqrt),
                new FuncTran("EXP",coFuncExp),
                new FuncTran("LOG",coFuncLog),
                new FuncTran("LOG10",coFuncLog10),
                new FuncTran("",(short)(coNull)),
                new FuncTran("",(short)(coNull)),
                new FuncTran("",(short)(coNull)),
                new FuncTran("",(short)(coNull)),
                new FuncTran("",(short)(coNull)),
                new FuncTran("",(short)(coNull)),
                new FuncTran("",(short)(coNull)),
                new FuncTran("",(short)(coNull)),
                new FuncTran("",(short)(coNull)),
                new FuncTran("",(short)(coNull))};

    //类总变量
    short shRetCode; //Function返回值
    /**
     * Sticky: actions set it together with shRetCode, ScanExpr0 clears it at the start of a scan
     * unless it is 1, and the getters set 8 or 9 on it.
     */
    short shErrorFlag; //错误标志
    short shState;   //当前的DFA状态
    /**
     * Next state chosen by scanc; an action may overwrite it before scanc commits it to shState.
     */
    short shState1;  //新的DFA状态
    /**
     * State to return to when a spelling state (10, 13, 14, 16, 17, 18 or 19) finishes a token;
     * each Into action saves shState here.
     */
    short shStateReserve; //暂存的DFA状态
    /**
     * It is 1 at expression start and after '(', and is cleared when a number, string or name
     * begins or after ')'.
     */
    short shSingOperFlag; //单目操作符标志，+、-为单目
    /**
     * Set to 1 after an operator other than ')' so the next operator character may merge with it;
     * a digit, a letter or an unmapped character clears it.
     */
    short shTwoOperFlag;  //双目操作符检测标志
    short shStrLen;   //字符串长度
    /**
     * Index of the character being scanned; ExpInit and ExpEnd record it as the expression's start
     * and end, and error reports cut the text just after it.
     */
    short shStrPoi;  //扫描过的字符长度
    /**
     * While a number is spelled, shDot records that '.' was seen, shDecimal counts digits after it
     * and shMinus records a leading '-'; the End actions divide by 10 once per decimal and apply
     * the sign.
     */
    short shDot;      //小数
    short shMinus;    //负数
    short shDecimal;  //小数部分长度
    String staSetExp; //待处理字符串
    /**
     * Symbol looked up in ExpTran: a class code for digits, letters and operators, coNumb or
     * coString when a token is fed back, otherwise the raw character.
     */
    short usInEle;   //当前输入符号代码
    /**
     * Nonzero after an End action has parked the character it could not use; ScanExpr0 then calls
     * scanc once more with it and shResOper.
     */
    short usResEle;  //如果扫描中不能分析的符号（后继符号），暂存于此
    short shOper;    //当前输入符号内码，当前输入符号可能是操作符、函数名或某些语法字符
    short shResOper; //后继符号的内码，当后继符号是某些语法字符时与其相同

    char cInEle;      //当前输入字符
    /**
     * shaStPo[n] is the ExpTran row where state n starts; InitClass fills it once.
     */
    short[] shaStPo= new short[coStatNum]; // DFA转移表指针
    String strError=new String("");//错误信息
    String strResult=new String("");//表达式扫描结果
    /**
     * Holds the token being built until an action moves it into an AniDesc or onto vaStack.
     */
    VARI vSpell=new VARI();    //用于拼字符和函数名时暂存的factor
    char [] caOneChar=new char[1]; //用于构造vSpell中的字符串（该域为字符串型）
    /**
     * Index of the top value; vaStack[0] is a type-0 base cell, so the first value goes to index 1
     * and operators report code 5 while the index is still 0.
     */
    short shStackNum; //factor运算栈深度
    VARI[] vaStack=new VARI[coStackMax]; //factor运算栈
    /**
     * shaOpStack[0] holds coOperatorBegin, whose inside priority 0 stops every reduction in
     * OperIn, so the index never has to go below 0.
     */
    short shOpStackNum; //操作符栈深度
    short[]  shaOpStack=new short[coStackMax]; //操作符栈

    /**
     * Progress gate: 0 while construction runs, 1 after InitClass, 2 after a scan ends with code
     * 0; ScanExpr0 needs at least 1 and the getters need 2.
     */
    short shStep;
    ///////表达式结节属性主要部分///////////////////////
    int iAniType;
    int iAniType_;
    /**
     * AniDesc records in completion order; EndAniType creates a new vector at the ';' that follows
     * the type.
     */
    Vector vcAniDesc; //属性描述数组
    
	/**
	 * Node currently being filled; GetSn replaces it, and the lookup getters also reassign it to
	 * the node they find.
	 */
	AniDesc aniDesc; //当前属性
    /**
     * shParNum counts the parameters of the current node, shExpCounter the expressions closed
     * since ExpInit, and shDescCounter the nodes appended, which is what a successful ScanExpr
     * returns.
     */
    short shParNum=0;  //参数数
    short shExpCounter=0; //表达式计数器
    short shDescCounter=0; //属性描述符计数器

    /**
     * jbInit sets shStep to 0; InitClass then builds the state index, and shStep becomes 1 so that
     * ScanExpr may be called.
     */
    public PowerViewTranExp(CallBack callback) {
        try {
          jbInit();
        }
        catch(Exception e) {
          e.printStackTrace();
        }
        CallMain=callback;
        InitClass();
        shStep=1;
    }
    /**
     * Same setup as the other constructor, but brace names in expressions are answered by a
     * DefCallBack.
     */
    public PowerViewTranExp(){
        try {
          jbInit();
        }
        catch(Exception e) {
          e.printStackTrace();
        }
        CallMain=new DefCallBack();
        InitClass();
        shStep=1;
    }

    //将扫描的符号中的标量代码分段，形成具体数字
    short GetDigNum(short in)
    {
        // Returns 0 for any code that is not '0' to '9'; every caller reaches it from a coDigit
        // row with cInEle, so the character is a digit there.
        if(in<0x30) return 0;
        short ret=(short)((short)(in)-(short)'0');
        if(ret>9) return 0;
        return ret;
    }
    //同上，将扫描的符号中的十六进制标量代码分段，形成具体数字
    short GetHexNum(short in){
        // Maps '1' to '9' to 1 to 9, 'A' to 'F' and 'a' to 'f' to 10 to 15, and everything else,
        // '0' included, to 0; so a letter past F adds a zero nibble in SpellHex. Example: 'c' is
        // 0x63, and 0x63-0x57 gives 12.
        short ret;
        if(in<=0x30)ret=0;
        else if(in<0x3A)ret=(short)(in-0x30);
        else if(in<0x41)ret=0;
        else if(in<0x47)ret=(short)(in-0x37);
        else if(in<0x61)ret=0;
        else if(in<0x67)ret=(short)(in-0x57);
        else ret=0;
        return ret;
    }
    //取得操作符的内码，如不是操作符，返回-1，否则返回其内码；
    //,按coOperatorEnd返回
    short GetOperCode(short asCode)
    {
        // Linear search over the 16 characters of OperTrans; '.', ' ', '{', '}' and '?' return -1,
        // so ScanExpr0 leaves their raw codes in usInEle.
        short shG;
        for(shG=0;shG<OperTrans.length;shG++)
            if(OperTrans[shG].OperChar==asCode)
                break;
        if(shG>=OperTrans.length) return -1;
        return OperTrans[shG].Operator;
    }
    /**
     * One transition row: shIn is a class code, a raw character, or 0 for the state's default row,
     * which matches anything; shNext is the next state or -1 to stay. Subclasses put the row's
     * work in Action, which scanc runs before committing the state.
     */
    class StatEle
    {
        public short shIn;   //输入字符的分类代码或内码，特殊串可放入具体字符
        public short shNext; //下一DFA状态
        public StatEle (short shIn0,short shNext0)
        {
            shIn=shIn0;shNext=shNext0;
        }
        void Action(){};    //行为动作
    }
    //空函数，无动作
    class Nllfunc extends StatEle
    {
        /**
         * Plain transition without side effects; as a default row with shNext -1 it makes a state
         * ignore unmatched symbols, e.g. state 0 skips everything before '#'.
         */
        Nllfunc(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){};
    }
    /**
     * Operator-precedence step for an incoming operator or function code. While the stacked
     * operator's inside priority exceeds the incoming outside priority, the stacked one is applied
     * and popped; if they are equal the pair matches and nothing is pushed, otherwise the incoming
     * code is pushed. Example: in [2+3*4] the '*' (outside 6) meets '+' (inside 5) and is pushed,
     * and ']' then applies '*' and '+' in that order, giving 14.
     */
    class OperIn extends StatEle
    {
        OperIn(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
            if (shOper==coOperatorOpBra)
                shSingOperFlag=1;
            if (shOper==coOperatorClBra)
                shSingOperFlag=0;
            // Each binary level has inside one above its outside, so a second '+' reduces the
            // first and equal-level operators group from the left.
            while (ExpOper[shOper-coOperatorBase].outside<ExpOper[shaOpStack[shOpStackNum]-coOperatorBase].inside)
            {
                ExpOper[shaOpStack[shOpStackNum]-coOperatorBase].action();   //先运算
                shOpStackNum--;      //第一栈顶元素退栈
            };
            // Equality occurs when ')' meets '(' (both 1), where '(' does nothing and is popped,
            // and when ']', the end of text or ',' meets coOperatorBegin (all 0), where ExpEnd
            // finishes the expression; index 0 is never popped.
            if (ExpOper[shOper-coOperatorBase].outside==ExpOper[shaOpStack[shOpStackNum]-coOperatorBase].inside)	  //(),不进新操作符
            {
                ExpOper[shaOpStack[shOpStackNum]-coOperatorBase].action();   //运算
                if(shOpStackNum>0)  shOpStackNum--;      //退栈
            }
            else
            {
                shOpStackNum++;
                shaOpStack[shOpStackNum]=shOper;   //输入操作符进栈
            }
        }
    }
    /**
     * Starts an unsigned integer from its first digit and records the state to return to; used in
     * states 1, 3, 4, 7 and 9 (going to 13) and in state 15 (going to 16).
     */
    class IntoNumb extends StatEle
    {
        IntoNumb(short shIn0,short shNext0)
        {
            super(shIn0,shNext0);
        }
        void Action(){
            shStateReserve=shState;
            // cInEle is the digit character itself, while usInEle already holds the class code
            // coDigit.
            vSpell.iVal=GetDigNum((short)(cInEle));
            vSpell.shType=1;
            vSpell.caVal=new String("");
            shDot=0;
            shMinus=0;
            shDecimal=0;
            // A number ends the unary position, so a '-' after it is binary subtraction.
            shSingOperFlag=0;
        }
    }
    //输入负数时的初始量，主要将shMinus 备标记
    class IntoNumb0 extends StatEle
    {
        IntoNumb0(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        /**
         * Entered on a leading '-' in a parameter value (state 9); the value starts at 0 and
         * EndNumb negates the finished number.
         */
        void Action(){
            shStateReserve=shState;
            vSpell.iVal=0;
            vSpell.shType=1;
            vSpell.caVal=new String("");
            shMinus=1;
            shDot=0;
            shDecimal=0;
            shSingOperFlag=0;
        }
    }
    class IntoHex extends StatEle
    {
        IntoHex(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        /**
         * Starts a hex value from the digit value of the current character.
         */
        void Action(){
            shStateReserve=shState;
            vSpell.iVal=GetHexNum((short)(cInEle));
            vSpell.shType=1;
            vSpell.caVal=new String("");
        }
    }
    //十六进制数的初始量
    class IntoHex0 extends StatEle
    {
        IntoHex0(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        /**
         * Entered on '$' in states 6 and 9; SpellHex then shifts in one nibble per character in
         * state 14.
         */
        void Action(){
            shStateReserve=shState;
            vSpell.iVal=0;
            vSpell.shType=1;
            vSpell.caVal=new String("");
        }
    }
    /**
     * Entered on '=' in a parameter value; digits are collected as an integer in iVal with
     * shDecimal counting decimals, and EndFloat builds fVal from them.
     */
    class IntoFloat extends StatEle
    {
        IntoFloat(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
            shStateReserve=shState;
            vSpell.fVal=(float)(0.0);
            vSpell.iVal=0;
            vSpell.shType=2;
            vSpell.caVal=new String("");
            shDot=0;
            shMinus=0;
            shDecimal=0;
        }
    }

    /**
     * Runs when the finished type number comes back as coNumb in state 1; iAniType_ is cleared so
     * GetSn can rebuild it from the node numbers. A value that is not an int gives code 1.
     */
    class GetAniType extends StatEle
    {
        GetAniType(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
            if(vSpell.shType!=1)
            {
                shRetCode=1;
                shErrorFlag=1;
            }
            else{
                iAniType=vSpell.iVal;
                iAniType_=0;
                InitVAR(vSpell);
            }
        }
    }
    /**
     * Starts a new node: its number sets bit Sn-1 in iAniType_ (node 3 sets 0x04) and creates the
     * AniDesc that the following actions fill; a value that is not an int gives code 1.
     */
    class GetSn extends StatEle
    {
        GetSn(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
            if (vSpell.shType!=1){
                shRetCode=1;
                shErrorFlag=1;
            }
            else{
                iAniType_=iAniType_|(1<<(vSpell.iVal-1));
				aniDesc=new AniDesc((short)vSpell.iVal);
				InitVAR(vSpell);
            }
        }
    }
    /**
     * Stores the number read inside the first [...] of a node as its assType, which GetTagType
     * returns later.
     */
    class GetAss extends StatEle
    {
        GetAss(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
            if (vSpell.shType!=1){
                shRetCode=1;
                shErrorFlag=1;
            }
            else{
                aniDesc.assType=(short)vSpell.iVal;
                InitVAR(vSpell);
            }
        }
    }
    /**
     * Stores the hex value after '$' in the second [...] as the node's Flag, which GetFlag returns
     * later.
     */
    class GetFlag extends StatEle
    {
        GetFlag(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
            if (vSpell.shType!=1){
                shRetCode=1;
                shErrorFlag=1;
            }
            else{
                aniDesc.Flag=vSpell.iVal;
                InitVAR(vSpell);
            }
        }
    }
    /**
     * ']' right after the flag: the node has no segments, and ParNum 0 makes ExpEnd copy the raw
     * expression value into Result.
     */
    class EndFlag0 extends StatEle
    {
        EndFlag0(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
			aniDesc.ParNum=0;
        }
    }
    /**
     * ',' after the flag opens the segment list; vSpell is preset to int 0, so a first segment
     * written with no value before its '{' gets bound 0.
     */
    class EndFlag extends StatEle
    {
        EndFlag(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
			shParNum=0;
			InitVAR(vSpell);
			vSpell.shType=1;
			vSpell.iVal=shParNum;
        }
    }

	/**
	 * '[' after '?': records where the expression starts, resets both stacks with coOperatorBegin
	 * at the bottom of the operator stack, and puts a fresh VARI in every value slot.
	 */
	class ExpInit extends StatEle
    {
        ExpInit(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
			shParNum=0;
			InitVAR(vSpell);
            aniDesc.expPos=shStrPoi; //保留表达式起点位置
			shExpCounter=0;

			shStackNum=0; //表达式栈空
			shOpStackNum=0; //操作符栈空
			shSingOperFlag=1;   //单目操作符，+、-为单目，在空时为真
			shTwoOperFlag=0;	   //两目操作符标志
			shDot=0;
			shDecimal=0;
			shaOpStack[shOpStackNum]=coOperatorBegin;
			for(short i=0;i<coStackMax;i++)
			    vaStack[i]=new VARI();
			vaStack[shStackNum].shType=0;
			vaStack[shStackNum].iVal=0;
        }
    }
    //把扫描到的值加入当前属性的值数组
    class EndValue extends StatEle
    {
        EndValue(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
			// Bound stored at the same index as the parameter that follows, so vVal[i] is the
			// upper bound paired with vPar[i] in ExpEnd.
			aniDesc.vVal.addElement(getNewVar(vSpell));
			
			InitVAR(vSpell);
        }
    }
    //把扫描到的参数加入当前属性的参数数组，参数数目相应加1
	class EndParam extends StatEle
    {
        EndParam(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
			// After the parameter is stored, vSpell is preset to the new parameter count, so an
			// omitted segment bound defaults to its position: three parameters with no written
			// bounds get 0, 1 and 2.
			aniDesc.vPar.addElement(getNewVar(vSpell));
			
			InitVAR(vSpell);
			shParNum++;
			vSpell.shType=1;
			vSpell.iVal=shParNum;
        }
    }
    /**
     * ']' closing the segment list: ParNum records how many parameters were stored, and ExpEnd
     * searches that many entries.
     */
    class EndParamAll extends StatEle
    {
        EndParamAll(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
			aniDesc.ParNum=shParNum;
        }
    }
	/**
	 * ';' after the type starts a new node list and count.
	 */
	class EndAniType extends StatEle
    {
        EndAniType(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
            vcAniDesc=new Vector();
			shDescCounter=0;
        }
    }
    //factor运算栈压入扫描结果factor
    class ExpResult extends StatEle
    {
        ExpResult(short shIn0,short shNext0)
        {
            super(shIn0,shNext0);
        }
        void Action(){
            // Pushes the completed token when it comes back as coNumb in state 15; the index is
            // raised first because slot 0 is the base cell.
            shStackNum++;
            MoveSpell(shStackNum);
            InitVAR(vSpell);
        }
    }
    /**
     * Accumulates decimal digits in iVal even after a '.', so 12.5 is held as 125 with shDecimal 1
     * until EndNumb scales it; a token that is not an int gives code 1.
     */
    class SpellNumb extends StatEle
    {
        SpellNumb(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
            if (vSpell.shType==1) //如前不是整数，出错
            {
                vSpell.iVal=10*vSpell.iVal+GetDigNum((short)(cInEle));
            }
            else{
                shRetCode=1;
                shErrorFlag=1;
            }
            if(shDot!=0)
                shDecimal++;
        }
    }
    /**
     * Same accumulation for a token started by IntoFloat, which must still be of type 2.
     */
    class SpellFloat extends StatEle
    {
        SpellFloat(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
            if (vSpell.shType==2) //如前不是实数，出错
            {
                vSpell.iVal=10*vSpell.iVal+GetDigNum((short)(cInEle));
            }
            else{
                shRetCode=1;
                shErrorFlag=1;
            }
            if(shDot!=0)
                shDecimal++;
        }
    }
    /**
     * Shifts in one nibble per character: $1F gives 1, then (1<<4)|15 = 31; a token that is not an
     * int gives code 1.
     */
    class SpellHex extends StatEle
    {
        SpellHex(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
            if (vSpell.shType==1){
                vSpell.iVal=(vSpell.iVal<<4)|GetHexNum((short)(cInEle));
            }
            else{
                shRetCode=1;
                shErrorFlag=1;
            }
        }
    }
    /**
     * Default row of the integer states 13 and 16: the current character ends the number, so it is
     * parked in usResEle and shResOper, the saved state is restored and the value is delivered to
     * it as coNumb through a nested scanc. Example: -3.25 in a parameter is held as 325 with
     * shDecimal 2 and shMinus 1, giving 3.25 and then -3.25.
     */
    class EndNumb extends StatEle
    {
        EndNumb(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
            usResEle=usInEle;
            shResOper=shOper;
            // shState1 is set as well because the outer scanc commits shState1 after this action
            // returns.
            shState=shStateReserve;
            shState1=shStateReserve;
            usInEle=coNumb;
            if(shDot!=0)
            {
                float fSpell=(float)(vSpell.iVal);
                while(shDecimal>0)
                {
                    fSpell=(float)(fSpell/10.0);
                    shDecimal--;
                }
                shDot=0;
                vSpell.fVal=fSpell;
                vSpell.shType=2;
                if(shMinus!=0)
                {
                    vSpell.fVal=-vSpell.fVal;
                    shMinus=0;
                }
            }
            else{
                if(shMinus!=0)
                {
                    vSpell.iVal=-vSpell.iVal;
                    shMinus=0;
                }
            }
            // The nested call resets shRetCode, so any error reported comes from the action that
            // receives coNumb.
            scanc();
        }
    }
    /**
     * Like EndNumb, but the result is always float: iVal is divided by 10 per decimal and negated
     * if '-' was seen, so =-2.5 gives -2.5; the type is still 2 from IntoFloat.
     */
    class EndFloat extends StatEle
    {
         EndFloat(short shIn0,short shNext0)
         {super(shIn0,shNext0);}
         void Action(){
            usResEle=usInEle;
            shResOper=shOper;
            shState=shStateReserve;
            shState1=shStateReserve;
            usInEle=coNumb;
            float fSpell=(float)(vSpell.iVal);
            if(shDot!=0)
            {
                while(shDecimal>0)
                {
                    fSpell=(float)(fSpell/10.0);
                    shDecimal--;
                }
                shDot=0;
            }
             if(shMinus!=0)
             {
                 vSpell.fVal=-fSpell;
             }
             else
             {
                 vSpell.fVal=fSpell;
             }
             scanc();
         }
    }
	class InfiNumb extends StatEle
    {
        InfiNumb(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
            if(cInEle=='I'||cInEle=='i'){	//Infinite
			    vSpell.shType=coTypeSp;
			    vSpell.iVal=coInfinite;
            }
		    else //否则出错
            {
			    shRetCode=1;
			    shErrorFlag=1;
		    }
        }
    }
    /**
     * Ends a hex token at the first character that is not a digit, letter or space and hands the
     * int back as coNumb to the saved state: 6 for the flag, 9 for a parameter.
     */
    class EndHex extends StatEle
    {
        EndHex(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
            usResEle=usInEle;
            shResOper=shOper;
            shState=shStateReserve;
            shState1=shStateReserve;
            usInEle=coNumb;
            scanc();
        }
    }
    /**
     * Closing '"' of a text parameter: the text in vSpell is delivered as coString to state 9,
     * then the parked quote is run again and moves state 9 to 8.
     */
    class EndTextPara extends StatEle
    {
        EndTextPara(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
            usResEle=usInEle;
            shResOper=shOper;
            shState=shStateReserve;
            shState1=shStateReserve;
            usInEle=coString;
            scanc();
        }
    }
    /**
     * Default row of states 1, 3 and 4: any unexpected character stops the scan with code 6.
     */
    class SyntaxError extends StatEle
    {
        SyntaxError(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
         void Action(){
			shRetCode=6;
			shErrorFlag=6;
         }
    }
    /**
     * Marks the decimal point and restarts the count of decimals.
     */
    class SpellDot extends StatEle
    {
        SpellDot(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
         void Action(){
             shDot=1;
             shDecimal=0;
         }
    }
    /**
     * '-' inside a float value: sets the sign flag and clears the digits and decimal mark
     * collected so far, so the value restarts after the '-'.
     */
    class SpellMinus extends StatEle
    {
        SpellMinus(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
         void Action(){
             shMinus=1;
             shDot=0;
             vSpell.fVal=(float)(0.0);
             vSpell.iVal=0;
         }
    }
    /**
     * '{' in an expression starts a name for the callback; the braces are not stored in the name.
     */
    class IntoString extends StatEle
    {
         IntoString(short shIn0,short shNext0)
         {super(shIn0,shNext0);}
         void Action(){
             shStateReserve=shState;
             vSpell.caVal=new String("");
             vSpell.shType=3;
             shSingOperFlag=0;
         }
    }
    /**
     * Default row of state 9: any character not handled by another row starts a text parameter and
     * becomes its first character.
     */
    class IntoTextPara extends StatEle
    {
        IntoTextPara(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
         void Action(){
             shStateReserve=shState;
             vSpell.caVal=new String("");
             vSpell.shType=3;
             caOneChar[0]=cInEle;
             vSpell.caVal=new StringBuffer().append(vSpell.caVal).append(new String(caOneChar)).toString();//使vSpell字符串长度增加1
         }
    }
    /**
     * Appends cInEle to a string token, used for text parameters, brace names and function names;
     * a token of another type gives code 1.
     */
    class SpellText extends StatEle
    {
        SpellText(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
         void Action(){
             if(vSpell.shType==3)
             {
                 caOneChar[0]=cInEle;
                 vSpell.caVal=new StringBuffer().append(vSpell.caVal).append(new String(caOneChar)).toString();//使vSpell字符串长度增加1
             }
             else
             {
                 shRetCode=1;
                 shErrorFlag=1;
             }
         }
    }
    /**
     * '}' ends a brace name: CallMain.RcvMsg gets its length and text and returns an int (iType
     * 1), a float (2) or a string (3) that replaces vSpell, the state goes back to 15 and usResEle
     * becomes coNumb. Any other iType gives code 1; a null reply returns without an error and the
     * scanner stays in the name state.
     */
    class EndString extends StatEle
    {
        EndString(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
         void Action(){
             if(vSpell.shType==3)
             {
                 short shStrLen=(short)(vSpell.caVal.length()); //取字符串参数的长度
                 //由回调取得字符串参数对应的值，存回vSpell
                 RetValue retValue=CallMain.RcvMsg(shStrLen,(String)(vSpell.caVal));
                 if (retValue==null) return;
                 if(retValue.iType==1)
                 {
                	 Integer obj=(Integer)(retValue.oValue);
                     vSpell.shType=1;
                     vSpell.iVal=obj.intValue();
                     vSpell.caVal=new String("");
                     shState=shStateReserve;
                     shState1=shStateReserve;
                     // usResEle is set instead of calling scanc here, so ScanExpr0's second
                     // dispatch delivers coNumb to ExpResult; even a string reply is pushed this
                     // way.
                     usResEle=coNumb;
                 }
                 else if(retValue.iType==2)
                 {
                	 Float obj=(Float)(retValue.oValue);
                     vSpell.shType=2;
                     vSpell.fVal=obj.floatValue();
                     vSpell.caVal=new String("");
                     shState=shStateReserve;
                     shState1=shStateReserve;
                     usResEle=coNumb;
                 }
                 else if(retValue.iType==3)
                 {
                	 String obj=(String)(retValue.oValue);
                	 vSpell.shType=3;
                     vSpell.caVal=obj;
                     shState=shStateReserve;
                     shState1=shStateReserve;
                     usResEle=coNumb;
                 }
                 else
                 {
                     shRetCode=1;
                     shErrorFlag=1;
                     return;
                 }
             }
             else{
                 shRetCode=1;
                 shErrorFlag=1;
             }
         }
    }
    /**
     * A letter in state 15 starts a function name with that letter; letters and digits are
     * appended in state 18.
     */
    class IntoFunc extends StatEle
    {
        IntoFunc(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
        void Action(){
            shStateReserve=shState;
            caOneChar[0]=cInEle;
            vSpell.caVal=new String(caOneChar);
            vSpell.shType=3;
            shSingOperFlag=0;
        }
    }
    /**
     * The first character that is neither letter nor digit ends the name. It is compared, ignoring
     * case, with all coFuncMax rows of FuncTrans, and the code found is delivered to state 15 as
     * an operator, so OperIn pushes it like a prefix operator. The ending character is parked, so
     * SIN( pushes SIN and then '('; an unknown name gives code 2.
     */
    class EndFunc extends StatEle
    {
        EndFunc(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
         void Action(){
             usResEle=usInEle;
             shResOper=shOper;
             shState=shStateReserve;
             shState1=shStateReserve;
             short shFuncG;
             for(shFuncG=0;shFuncG<coFuncMax;shFuncG++)
             {
                 if(vSpell.caVal.equalsIgnoreCase(FuncTrans[shFuncG].Name))
                 {
                     break;
                 }
             }
             if(shFuncG>=coFuncMax)
             {
                 shRetCode=2;
                 shErrorFlag=2;
             }
             else
             {
                 shOper=FuncTrans[shFuncG].FuncCode;
                 usInEle=coOperator;
                 scanc();
             }
         }
    }
    /**
     * '?' inside an expression pushes the value given to ScanExpr; a vInput type other than int or
     * float pushes int 0.
     */
    class InputVal extends StatEle
    {
        InputVal(short shIn0,short shNext0)
        {super(shIn0,shNext0);}
         void Action(){
             shStackNum++;
             if(vInput.shType==1)
             {
                 vaStack[shStackNum].shType=1;
                 vaStack[shStackNum].iVal=vInput.iVal;
             }
             else if(vInput.shType==2)
             {
                 vaStack[shStackNum].shType=2;
                 vaStack[shStackNum].fVal=vInput.fVal;
             }
             else
             {
                 vaStack[shStackNum].shType=0;
                 vaStack[shStackNum].iVal=0;
             }
             InitVAR(vSpell);
         }
    }

    //以下define操作符和函数的行为类Oper
    class Oper
    {
        /**
         * inside is the priority while the code sits on the operator stack and outside its
         * priority when it arrives; OperIn compares incoming outside with stacked inside, and
         * action applies the operator to vaStack.
         */
        public short inside;
        public short outside;
        Oper(short in,short out)
        {
            inside=in;
            outside=out;
        }
        void action(){};
    }
    /**
     * Adds the top value into the one below and pops: int plus int stays int and any float operand
     * gives a float, e.g. 2 + 0.5 gives 2.5 of type 2. A string or the type-0 base cell as operand
     * gives code 1, and the pop still happens.
     */
    class DoPlus extends Oper
    {
        DoPlus(short in,short out)
        {
            super(in,out);
        }
        void action(){
            if(shStackNum<1)
            {
                shRetCode=5;
                shErrorFlag=5;
            }
            else
            {
                if(vaStack[shStackNum].shType==1&&vaStack[shStackNum-1].shType==1)
                    vaStack[shStackNum-1].iVal+=vaStack[shStackNum].iVal;
                else if(vaStack[shStackNum].shType==1&&vaStack[shStackNum-1].shType==2)
                    vaStack[shStackNum-1].fVal=vaStack[shStackNum-1].fVal+vaStack[shStackNum].iVal;
                else if(vaStack[shStackNum].shType==2&&vaStack[shStackNum-1].shType==1)
                {
                    vaStack[shStackNum-1].fVal=vaStack[shStackNum-1].iVal+vaStack[shStackNum].fVal;
                    vaStack[shStackNum-1].shType=2;
                }
                else if(vaStack[shStackNum].shType==2&&vaStack[shStackNum-1].shType==2)
                    vaStack[shStackNum-1].fVal+=vaStack[shStackNum].fVal;
                else{
                    shRetCode=1;
                    shErrorFlag=1;
                }
                InitVAR(vaStack[shStackNum]);
                shStackNum--;
            }
        }
    }
    /**
     * Logical and on operands truncated to int: both nonzero gives 1, otherwise 0, and the result
     * is always an int; operands of other types count as 0.
     */
    class DoAnd extends Oper
    {
        DoAnd(short in,short out)
        {super(in,out);}
        void action(){
            if(shStackNum<1)
            {
                shRetCode=5;
                shErrorFlag=5;
            }
            else
            {
                int iVal0=0,iVal1=0;
                //有整数和实数两种类型
                if(vaStack[shStackNum].shType==1)
                    iVal1=vaStack[shStackNum].iVal;
                else if(vaStack[shStackNum].shType==2)
                    iVal1=(int)(vaStack[shStackNum].fVal);
                if(vaStack[shStackNum-1].shType==1)
                    iVal0=vaStack[shStackNum-1].iVal;
                else if(vaStack[shStackNum-1].shType==2)
                    iVal0=(int)(vaStack[shStackNum-1].fVal);
                vaStack[shStackNum-1].shType=1;//处理为整型
                if((iVal0!=0)&&(iVal1!=0))
                {
                    vaStack[shStackNum-1].iVal=1;//两个不为0的数与运算结果为1
                }
                else
                    vaStack[shStackNum-1].iVal=0;
                InitVAR(vaStack[shStackNum]);
                shStackNum--;
            }
        }
    }
    /**
     * Logical or on truncated operands; only two zeros give 0.
     */
    class DoOr extends Oper
    {
        DoOr(short in,short out)
        {super(in,out);}
        void action(){
            if(shStackNum<1)
            {
                shRetCode=5;
                shErrorFlag=5;
            }
            else
            {
                int iVal0=0,iVal1=0;
                if(vaStack[shStackNum].shType==1)
                    iVal1=vaStack[shStackNum].iVal;
                else if(vaStack[shStackNum].shType==2)
                    iVal1=(int)(vaStack[shStackNum].fVal);
                if(vaStack[shStackNum-1].shType==1)
                    iVal0=vaStack[shStackNum-1].iVal;
                else if(vaStack[shStackNum-1].shType==2)
                    iVal0=(int)(vaStack[shStackNum-1].fVal);
                vaStack[shStackNum-1].shType=1;
                if((iVal0==0)&&(iVal1==0))
                {
                    vaStack[shStackNum-1].iVal=0;//两个都为0的数或运算结果为0
                }
                else
                    vaStack[shStackNum-1].iVal=1;
                InitVAR(vaStack[shStackNum]);
                shStackNum--;
            }
        }
    }
    /**
     * Bitwise exclusive or of the truncated operands, written '^': 6 ^ 3 gives 5.
     */
    class DoXor extends Oper
    {
        DoXor(short in,short out)
        {super(in,out);}
        void action(){
            if(shStackNum<1)
            {
                shRetCode=5;
                shErrorFlag=5;
            }
            else
            {
                int iVal0=0,iVal1=0;
				//实数取整后运算
				if(vaStack[shStackNum].shType==1)
				    iVal1=vaStack[shStackNum].iVal;
                else if(vaStack[shStackNum].shType==2)
                	iVal1=(int)(vaStack[shStackNum].fVal);
				if(vaStack[shStackNum-1].shType==1)
				    iVal0=vaStack[shStackNum-1].iVal;
                else if(vaStack[shStackNum-1].shType==2)
                    iVal0=(int)(vaStack[shStackNum-1].fVal);
				vaStack[shStackNum-1].shType=1;//操作结果为整型
				vaStack[shStackNum-1].iVal=iVal0^iVal1;
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
        }
    }
    /**
     * Remainder of the truncated operands with the sign of the left one, e.g. 7.9 % 3 gives 7 % 3
     * = 1. A zero divisor gives code 4, sets the left cell's type to int without changing its
     * iVal, and still pops.
     */
    class DoMod extends Oper
    {
        DoMod(short in,short out)
        {super(in,out);}
        void action(){
			if(shStackNum<1)
			{
			    shRetCode=5;
	            shErrorFlag=5;
            }
		    else
			{
				int iVal0=0,iVal1=0;
                //! 模算符也允许实数
				if(vaStack[shStackNum].shType==1)
				    iVal1=vaStack[shStackNum].iVal;
				else if(vaStack[shStackNum].shType==2)
				    iVal1=(int)(vaStack[shStackNum].fVal);
				if(vaStack[shStackNum-1].shType==1)
				    iVal0=vaStack[shStackNum-1].iVal;
				else if(vaStack[shStackNum-1].shType==2)
				    iVal0=(int)(vaStack[shStackNum-1].fVal);
				vaStack[shStackNum-1].shType=1;//操作结果为整型
				if(iVal1==0)
				{
				    shRetCode=4;
				    shErrorFlag=4;
				}
				else
				    vaStack[shStackNum-1].iVal=(iVal0%iVal1);
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
        }
    }
    /**
     * Comparison operators convert both operands to float and leave int 1 for true or 0 for false;
     * operands of other types compare as 0.0.
     */
    class DoBig extends Oper
    {
        DoBig(short in,short out)
        {super(in,out);}
        void action(){
            if(shStackNum<1)
            {
                shRetCode=5;
                shErrorFlag=5;
            }
            else
            {
                float fVal0=(float)(0.0),fVal1=(float)(0.0);
				if(vaStack[shStackNum].shType==1)
				    fVal1=vaStack[shStackNum].iVal;
                else if(vaStack[shStackNum].shType==2)
                    fVal1=vaStack[shStackNum].fVal;
				if(vaStack[shStackNum-1].shType==1)
				    fVal0=vaStack[shStackNum-1].iVal;
                else if(vaStack[shStackNum-1].shType==2)
                    fVal0=vaStack[shStackNum-1].fVal;
				vaStack[shStackNum-1].shType=1;//操作结果为整型
				if(fVal0>fVal1)//操作结果为布尔类型，用1表示真
				{
					vaStack[shStackNum-1].iVal=1;
				}
				else
					vaStack[shStackNum-1].iVal=0;
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
            }
        }
    }
    /**
     * Less-than on the float-converted operands, leaving 1 or 0.
     */
    class DoLess extends Oper
    {
         DoLess(short in,short out)
         {super(in,out);}
         void action(){
            if(shStackNum<1)
            {
                shRetCode=5;
                shErrorFlag=5;
            }
            else
			{
			    float fVal0=(float)(0.0),fVal1=(float)(0.0);
	            if(vaStack[shStackNum].shType==1)
				    fVal1=vaStack[shStackNum].iVal;
			   	else if(vaStack[shStackNum].shType==2)
				     fVal1=vaStack[shStackNum].fVal;
				if(vaStack[shStackNum-1].shType==1)
				    fVal0=vaStack[shStackNum-1].iVal;
				else if(vaStack[shStackNum-1].shType==2)
				    fVal0=vaStack[shStackNum-1].fVal;
				vaStack[shStackNum-1].shType=1;//操作结果为整型
				if(fVal0<fVal1)//操作结果为布尔类型，用1表示真
				{
                    vaStack[shStackNum-1].iVal=1;
                }
                else
                    vaStack[shStackNum-1].iVal=0;
			    InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
        }
    }
    /**
     * Equality on the float-converted operands, so int 2 and float 2.0 compare equal and give 1.
     */
    class DoEq extends Oper
    {
        DoEq(short in,short out)
        {super(in,out);}
        void action(){
            if(shStackNum<1)
            {
                shRetCode=5;
                shErrorFlag=5;
            }
            else
	 		{
				float fVal0=(float)(0.0),fVal1=(float)(0.0);
				if(vaStack[shStackNum].shType==1)
					fVal1=(int)(vaStack[shStackNum].iVal);
                else if(vaStack[shStackNum].shType==2)
                	fVal1=(float)(vaStack[shStackNum].fVal);
				if(vaStack[shStackNum-1].shType==1)
					fVal0=(int)(vaStack[shStackNum-1].iVal);
                else if(vaStack[shStackNum-1].shType==2)
                    fVal0=(float)(vaStack[shStackNum-1].fVal);
				vaStack[shStackNum-1].shType=1;//操作结果为整型
				if(fVal0==fVal1)//操作结果为布尔类型，用1表示真
				{
                    vaStack[shStackNum-1].iVal=1;
                }
                else
					vaStack[shStackNum-1].iVal=0;
                InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
        }
    }
    /**
     * Less-or-equal, produced only by MakeTwoOper from '<' followed by '='.
     */
    class DoLessEq extends Oper
    {
        DoLessEq(short in,short out)
        {super(in,out);}
        void action(){
            if(shStackNum<1)
            {
                shRetCode=5;
                shErrorFlag=5;
            }
            else
            {
            	float fVal0=(float)(0.0),fVal1=(float)(0.0);
            	if(vaStack[shStackNum].shType==1)
            		fVal1=(int)(vaStack[shStackNum].iVal);
	            else if(vaStack[shStackNum].shType==2)
	            	fVal1=(float)(vaStack[shStackNum].fVal);	
            	if(vaStack[shStackNum-1].shType==1)
            		fVal0=(int)(vaStack[shStackNum-1].iVal);
	            else if(vaStack[shStackNum-1].shType==2)
	                fVal0=(float)(vaStack[shStackNum-1].fVal);
            	vaStack[shStackNum-1].shType=1;//操作结果为整型
            	if(fVal0<=fVal1)//操作结果为布尔类型，用1表示真
            	{
                    vaStack[shStackNum-1].iVal=1;
                }
                else
                    vaStack[shStackNum-1].iVal=0;
                InitVAR(vaStack[shStackNum]);
                shStackNum--;
            }
        }
    }
    /**
     * Greater-or-equal, produced only by MakeTwoOper from '>' followed by '='.
     */
    class DoBigEq extends Oper
    {
        DoBigEq(short in,short out)
        {super(in,out);}
        void action(){
            if(shStackNum<1)
            {
                shRetCode=5;
                shErrorFlag=5;
            }
            else
            {
				float fVal0=(float)(0.0),fVal1=(float)(0.0);
				if(vaStack[shStackNum].shType==1)
					fVal1=(int)(vaStack[shStackNum].iVal);
                else if(vaStack[shStackNum].shType==2)
                	fVal1=(float)(vaStack[shStackNum].fVal);
				if(vaStack[shStackNum-1].shType==1)
					fVal0=(int)(vaStack[shStackNum-1].iVal);
				else if(vaStack[shStackNum-1].shType==2)
					fVal0=(float)(vaStack[shStackNum-1].fVal);
				vaStack[shStackNum-1].shType=1;//操作结果为整型
				if(fVal0>=fVal1)//操作结果为布尔类型，用1表示真
				{
                    vaStack[shStackNum-1].iVal=1;
                }
                else
                    vaStack[shStackNum-1].iVal=0;
                InitVAR(vaStack[shStackNum]);
                shStackNum--;
            }
        }
    }
    /**
     * Not-equal, produced only by MakeTwoOper from '!' followed by '='.
     */
    class DoNoEq extends Oper
    {
        DoNoEq(short in,short out)
        {super(in,out);}
        void action(){
			if(shStackNum<1)
			{
                shRetCode=5;
                shErrorFlag=5;
            }
			else
			{
				float fVal0=(float)(0.0),fVal1=(float)(0.0);
				if(vaStack[shStackNum].shType==1)
				    fVal1=(int)(vaStack[shStackNum].iVal);
                else if(vaStack[shStackNum].shType==2)
                    fVal1=(float)(vaStack[shStackNum].fVal);
				if(vaStack[shStackNum-1].shType==1)
				    fVal0=(int)(vaStack[shStackNum-1].iVal);
                else if(vaStack[shStackNum-1].shType==2)
                    fVal0=(float)(vaStack[shStackNum-1].fVal);
				vaStack[shStackNum-1].shType=1;//操作结果为整型
				if(fVal0!=fVal1)//操作结果为布尔类型，用1表示真
				{
                    vaStack[shStackNum-1].iVal=1;
                }
                else
                    vaStack[shStackNum-1].iVal=0;
                InitVAR(vaStack[shStackNum]);
                shStackNum--;
            }
        }
    }
    /**
     * Unary: replaces the top value with 1 if it is zero after truncation, otherwise 0, without
     * popping; a string operand gives code 1.
     */
    class DoNot extends Oper
    {
        DoNot(short in,short out)
        {super(in,out);}
        void action(){
            if(shStackNum<1){
                shRetCode=5;
                shErrorFlag=5;
            }
            else
			{
				int iVal=0;
			    if(vaStack[shStackNum].shType==1)
				    iVal=vaStack[shStackNum].iVal;
                else if(vaStack[shStackNum].shType==2)
                    iVal=(int)(vaStack[shStackNum].fVal);
				else {
				    shRetCode=1;
	                shErrorFlag=1;
	    		}
				vaStack[shStackNum].shType=1;//操作结果为整型
                if(iVal!=0)//操作结果为布尔类型，!1表示0
				{
				    iVal=0;
                }
                else
                    iVal=1;
				vaStack[shStackNum].iVal=iVal;
			}
        }
    }
    /**
     * Left minus right with the same type promotion as DoPlus, e.g. 5 - 1.5 gives 3.5.
     */
    class DoMinus extends Oper
    {
         DoMinus(short in,short out)
         {super(in,out);}
         void action(){
             if(shStackNum<1)
             {
                 shRetCode=5;
                 shErrorFlag=5;
             }
             else
             {
                 if(vaStack[shStackNum].shType==1&&vaStack[shStackNum-1].shType==1)
                     vaStack[shStackNum-1].iVal-=vaStack[shStackNum].iVal;
                 else if(vaStack[shStackNum].shType==1&&vaStack[shStackNum-1].shType==2)
                     vaStack[shStackNum-1].fVal=vaStack[shStackNum-1].fVal-vaStack[shStackNum].iVal;
                 else if(vaStack[shStackNum].shType==2&&vaStack[shStackNum-1].shType==1)
                 {
                     vaStack[shStackNum-1].fVal=vaStack[shStackNum-1].iVal-vaStack[shStackNum].fVal;
                     vaStack[shStackNum-1].shType=2;
                 }
                 else if(vaStack[shStackNum].shType==2&&vaStack[shStackNum-1].shType==2)
                     vaStack[shStackNum-1].fVal-=vaStack[shStackNum].fVal;
                 else{
                     shRetCode=1;
                     shErrorFlag=1;
                 }
                InitVAR(vaStack[shStackNum]);
                shStackNum--;
            }
        }
    }
    /**
     * Unary minus applied in place to the top value without popping, e.g. [-2*3]; a string operand
     * gives code 1.
     */
    class DoMinusS extends Oper
    {
       DoMinusS(short in,short out)
       {super(in,out);}
       void action(){
           if(shStackNum<1)
           {
               shRetCode=5;
               shErrorFlag=5;
           }
           else if(vaStack[shStackNum].shType==1)
               vaStack[shStackNum].iVal=-vaStack[shStackNum].iVal;
           else if(vaStack[shStackNum].shType==2)
               vaStack[shStackNum].fVal=-vaStack[shStackNum].fVal;
           else
           {
                shRetCode=1;
                shErrorFlag=1;
           }
       }
    }
    /**
     * Product with the same type promotion as DoPlus, e.g. 3 * 0.5 gives 1.5.
     */
    class DoMulti extends Oper
    {
        DoMulti(short in,short out)
        {super(in,out);}
        void action(){
            if(shStackNum<1)
            {
                shRetCode=5;
                shErrorFlag=5;
            }
            else
            {
                if(vaStack[shStackNum].shType==1&&vaStack[shStackNum-1].shType==1)
                    vaStack[shStackNum-1].iVal*=vaStack[shStackNum].iVal;
                else if(vaStack[shStackNum].shType==1&&vaStack[shStackNum-1].shType==2)
                    vaStack[shStackNum-1].fVal=vaStack[shStackNum-1].fVal*vaStack[shStackNum].iVal;
                //propriety transfer
                else if(vaStack[shStackNum].shType==2&&vaStack[shStackNum-1].shType==1)
                {
                    vaStack[shStackNum-1].fVal=vaStack[shStackNum-1].iVal*vaStack[shStackNum].fVal;
                    vaStack[shStackNum-1].shType=2;
                }
                else if(vaStack[shStackNum].shType==2&&vaStack[shStackNum-1].shType==2)
                    vaStack[shStackNum-1].fVal*=vaStack[shStackNum].fVal;
                else{
                    shRetCode=1;
                    shErrorFlag=1;
                }
                InitVAR(vaStack[shStackNum]);
                shStackNum--;
            }
        }
    }
    /**
     * An int 0 or float 0.0 divisor gives code 4 and the divisor is still popped. Two ints divide
     * exactly when possible and give a float otherwise: 6/3 is int 2, 7/2 is float 3.5.
     */
    class DoDivide extends Oper
    {
        DoDivide(short in,short out)
        {super(in,out);}
        void action(){
            if(shStackNum<1)
            {
                shRetCode=5;
                shErrorFlag=5;
            }
            else
            {
                // The zero test reads the field matching the divisor's type.
                if((vaStack[shStackNum].iVal==0&&vaStack[shStackNum].shType==1)||
                (vaStack[shStackNum].fVal==0.0&&vaStack[shStackNum].shType==2))
                {
                    shRetCode=4;
                    shErrorFlag=4;
                }
                else if(vaStack[shStackNum].shType==1&&vaStack[shStackNum-1].shType==1)
                {
                    if(vaStack[shStackNum-1].iVal%vaStack[shStackNum].iVal!=0)
                    {
                        vaStack[shStackNum-1].fVal=vaStack[shStackNum-1].iVal/(float)(vaStack[shStackNum].iVal);
                        vaStack[shStackNum-1].shType=2;
                    }
                    else
                        vaStack[shStackNum-1].iVal/=vaStack[shStackNum].iVal;
                }
                else if(vaStack[shStackNum].shType==1&&vaStack[shStackNum-1].shType==2)
                    vaStack[shStackNum-1].fVal=vaStack[shStackNum-1].fVal/vaStack[shStackNum].iVal;
                //propriety transfer
                else if(vaStack[shStackNum].shType==2&&vaStack[shStackNum-1].shType==1)
                {
                    vaStack[shStackNum-1].fVal=vaStack[shStackNum-1].iVal/vaStack[shStackNum].fVal;
                    vaStack[shStackNum-1].shType=2;
                }
                else if(vaStack[shStackNum].shType==2&&vaStack[shStackNum-1].shType==2)
                    vaStack[shStackNum-1].fVal/=vaStack[shStackNum].fVal;
                else{
                    shRetCode=1;
                    shErrorFlag=1;
                }
                InitVAR(vaStack[shStackNum]);
                shStackNum--;
            }
        }
    }
    /**
     * Written as two adjacent '*'. A zero exponent yields int 1 for any base; otherwise Math.pow
     * is used, so even 2**3 gives float 8.0.
     */
    class DoPower extends Oper
    {
        DoPower(short in,short out)
        {super(in,out);}
        void action(){
            if(shStackNum<1)
            {
                shRetCode=5;
                shErrorFlag=5;
            }
            else{
				if((vaStack[shStackNum].iVal==0&&vaStack[shStackNum].shType==1)||
                (vaStack[shStackNum].fVal==0.0&&vaStack[shStackNum].shType==2))
				{
					vaStack[shStackNum-1].iVal=1;
					vaStack[shStackNum-1].shType=1;
				}
				else if(vaStack[shStackNum].shType==1&&vaStack[shStackNum-1].shType==1)
				{
                    vaStack[shStackNum-1].fVal=(float)Math.pow(vaStack[shStackNum-1].iVal,vaStack[shStackNum].iVal);
					vaStack[shStackNum-1].shType=2;
				}
				else if(vaStack[shStackNum].shType==1&&vaStack[shStackNum-1].shType==2)
				{
                 	vaStack[shStackNum-1].fVal=(float)Math.pow(vaStack[shStackNum-1].fVal,vaStack[shStackNum].iVal);
				}
				//propriety transfer
                else if(vaStack[shStackNum].shType==2&&vaStack[shStackNum-1].shType==1)
				{
                    vaStack[shStackNum-1].fVal=(float)Math.pow(vaStack[shStackNum-1].iVal,vaStack[shStackNum].fVal);
					vaStack[shStackNum-1].shType=2;
				}
				else if(vaStack[shStackNum].shType==2&&vaStack[shStackNum-1].shType==2)
					vaStack[shStackNum-1].fVal=(float)Math.pow(vaStack[shStackNum-1].fVal,vaStack[shStackNum].fVal);
				else
				{
                    shRetCode=1;
			        shErrorFlag=1;
    			}
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
            }
        }
    }
    /**
     * No action; used for '(', ')', ']' and ',', whose effect comes only from priority matching in
     * OperIn.
     */
    class NullFunc extends Oper
    {
        NullFunc(short in,short out)
        {super(in,out);}
    }

    /**
     * Functions work in place on the top value without popping; an int argument gives a float
     * result, and angles are radians as in Math.sin.
     */
    class DoSin extends Oper
    {
         DoSin(short in,short out)
         {super(in,out);}
         void action()
         {
             if(shStackNum<1)
             {
                 shRetCode=5;
                 shErrorFlag=5;
             }
             else if(vaStack[shStackNum].shType==1)
             {
                 vaStack[shStackNum].fVal=(float)Math.sin(vaStack[shStackNum].iVal);
                 vaStack[shStackNum].shType=2;
             }
             else if(vaStack[shStackNum].shType==2)
                 vaStack[shStackNum].fVal=(float)Math.sin(vaStack[shStackNum].fVal);
             else
             {
                 shRetCode=1;
                 shErrorFlag=1;
             }
         }
    }
    /**
     * Cosine, with the same in-place pattern as DoSin.
     */
    class DoCos extends Oper
    {
         DoCos(short in,short out)
         {super(in,out);}
         void action(){
             if(shStackNum<1)
             {
                 shRetCode=5;
                 shErrorFlag=5;
             }
             else if(vaStack[shStackNum].shType==1)
             {
                 vaStack[shStackNum].fVal=(float)Math.cos(vaStack[shStackNum].iVal);
                 vaStack[shStackNum].shType=2;
             }
             else if(vaStack[shStackNum].shType==2)
                 vaStack[shStackNum].fVal=(float)Math.cos(vaStack[shStackNum].fVal);
             else
             {
                 shRetCode=1;
                 shErrorFlag=1;
             }
         }
    }
    /**
     * Tangent, with the same in-place pattern as DoSin.
     */
    class DoTan extends Oper
    {
         DoTan(short in,short out)
         {super(in,out);}
         void action(){
             if(shStackNum<1)
             {
                 shRetCode=5;
                 shErrorFlag=5;
             }
             else if(vaStack[shStackNum].shType==1)
             {
                 vaStack[shStackNum].fVal=(float)Math.tan(vaStack[shStackNum].iVal);
                 vaStack[shStackNum].shType=2;
             }
             else if(vaStack[shStackNum].shType==2)
                 vaStack[shStackNum].fVal=(float)Math.tan(vaStack[shStackNum].fVal);
             else
             {
                 shRetCode=1;
                 shErrorFlag=1;
             }
         }
    }
    /**
     * Arc tangent, with the same in-place pattern as DoSin.
     */
    class DoAtan extends Oper
    {
         DoAtan(short in,short out)
         {super(in,out);}
         void action(){
             if(shStackNum<1)
             {
                 shRetCode=5;
                 shErrorFlag=5;
             }
             else if(vaStack[shStackNum].shType==1)
             {
                 vaStack[shStackNum].fVal=(float)Math.atan(vaStack[shStackNum].iVal);
                 vaStack[shStackNum].shType=2;
             }
             else if(vaStack[shStackNum].shType==2)
                 vaStack[shStackNum].fVal=(float)Math.atan(vaStack[shStackNum].fVal);
             else
             {
                 shRetCode=1;
                 shErrorFlag=1;
             }
         }
    }
    /**
     * Absolute value that keeps the operand's type: an int stays int and a float stays float.
     */
    class DoAbs extends Oper
    {
         DoAbs(short in,short out)
         {super(in,out);}
         void action(){
             if(shStackNum<1)
             {
                 shRetCode=5;
                 shErrorFlag=5;
             }
             else if(vaStack[shStackNum].shType==1)
             {
                 if(vaStack[shStackNum].iVal<0)
                     vaStack[shStackNum].iVal=-vaStack[shStackNum].iVal;
             }
             else if(vaStack[shStackNum].shType==2)
                 vaStack[shStackNum].fVal=(float)Math.abs(vaStack[shStackNum].fVal);
             else
             {
                 shRetCode=1;
                 shErrorFlag=1;
             }
         }
    }

    /**
     * Action of coOperatorBegin, run when ']' or the end of text reduces the operator stack down
     * to it; ',' reaching it gives code 6. It stores the top value as ExpValue, maps it through
     * the node's segments into Result, records the end position, appends the node to vcAniDesc and
     * sends the scanner back to state 2 for the next '@'.
     */
    class ExpEnd extends Oper
    {
         ExpEnd(short in,short out)
         {super(in,out);}
         void action(){
             if(shStackNum<1)
             {
                 shRetCode=5;
                 shErrorFlag=5;
             }
			 else if(shOper==coOperatorEnd)
			 {
				shRetCode=6;
				shErrorFlag=6;
			 }
			 else
			 {
			aniDesc.ExpValue=new VARI();
			float fValue=(float)(0.0);
			// With an earlier expression counted since ExpInit, the previous Result and this value
			// are truncated and combined as 2*this+previous: previous 1 and this 1 give 3.
			if(shExpCounter>0)//已有前一表达式时，与前一表达式的值合成
			{
				int iVal0=0,iVal1=0; 
				if(aniDesc.Result.shType==1)//取前一表达式的值 
					iVal0=aniDesc.Result.iVal; 
				else if(aniDesc.Result.shType==2)
					iVal0=(int)(aniDesc.Result.fVal); 
				if(vaStack[shStackNum].shType==1)
					iVal1=vaStack[shStackNum].iVal; 
				else if(vaStack[shStackNum].shType==2)
					iVal1=(int)(vaStack[shStackNum].fVal); 
				fValue=2*iVal1+iVal0;//取表达式值 
				aniDesc.ExpValue.shType=1;
				aniDesc.ExpValue.iVal=2*iVal1+iVal0;
			}
			else if(vaStack[shStackNum].shType==1)					
			{
				fValue=(float)vaStack[shStackNum].iVal;
				aniDesc.ExpValue.shType=1;
				aniDesc.ExpValue.iVal=vaStack[shStackNum].iVal;
			}
            else if(vaStack[shStackNum].shType==2)
            {
				fValue=vaStack[shStackNum].fVal;
				aniDesc.ExpValue.shType=2;
				aniDesc.ExpValue.fVal=vaStack[shStackNum].fVal;
			}
			if(aniDesc.ParNum!=0)
			{
				VARI vVal=new VARI();
				short shg;
				for(shg=0;shg<aniDesc.ParNum;shg++)
				{
					vVal=(VARI)(aniDesc.vVal.get(shg));
					if(vVal.shType==coTypeSp&&vVal.iVal==coInfinite)
						break;
					else if(vVal.shType==1&&vVal.iVal>=fValue)
						break;
					else if(vVal.shType==2&&vVal.fVal>=fValue)
						break;
                }
				if(shg<aniDesc.ParNum)
				{
					VARI vPar=(VARI)(aniDesc.vPar.get(shg));
					// A float parameter after the first segment is interpolated linearly between
					// the previous bound and parameter and this pair, when the value lies below
					// this bound and the bounds differ. Example: bounds 0 and 10 with parameters 0
					// and =100.0 turn value 4 into 0 + 4*100/10 = 40.0, written into the stored
					// vPar entry before it is copied to Result.
					if(shg>0)
					{
						if(vPar.shType==2)
						{
							//实数参数在相邻两个分段值之间作线性插值
							VARI vVal0=(VARI)(aniDesc.vVal.get(shg-1));
							VARI vPar0=(VARI)(aniDesc.vPar.get(shg-1));
							float fValue0;
							float fValue1;
							float fParam0;
							float fParam1;
							if(vVal0.shType==1)
								fValue0=vVal0.iVal;
							else if(vVal0.shType==2)
								fValue0=vVal0.fVal;
							else
								fValue0=0;
							if(vVal.shType==1)
								fValue1=vVal.iVal;
							else if(vVal.shType==2)
								fValue1=vVal.fVal;
							else
								fValue1=0;
							if(vPar0.shType==1)
								fParam0=vPar0.iVal;
							else if(vPar0.shType==2)
								fParam0=vPar0.fVal;
							else
								fParam0=0;
							fParam1=vPar.fVal;
							if(fValue<fValue1&&(fValue1-fValue0)!=0)
							{
								vPar.fVal=fParam0+(fValue-fValue0)*(fParam1-fParam0)/(fValue1-fValue0);
								vPar.shType=2;
							}
						}
					}
					aniDesc.Result=getNewVar(vPar);
                }
            }
            else
            	aniDesc.Result=getNewVar(vaStack[shStackNum]);
            shExpCounter++;
            aniDesc.expEndPos=shStrPoi; //保留表达式终点位置
            vcAniDesc.addElement(aniDesc); //添加到属性描述数组						
            shDescCounter++; //计数
            // Setting both fields makes the enclosing scanc commit state 2 instead of its own
            // row's next state.
            shState=2; //状态返回2
            shState1=2;
			}
        }
    }
    /**
     * Always leaves an int -1, 0 or 1; a float argument has its type changed to int.
     */
    class DoSgn extends Oper
    {
        DoSgn(short in,short out)
        {super(in,out);}
        void action(){
             if(shStackNum<1)
             {
                 shRetCode=5;
                 shErrorFlag=5;
             }
             else if(vaStack[shStackNum].shType==1)
             {
                 if(vaStack[shStackNum].iVal>0)
                 	vaStack[shStackNum].iVal=1;
                 else if(vaStack[shStackNum].iVal<0)
                     vaStack[shStackNum].iVal=-1;
                 else 
                     vaStack[shStackNum].iVal=0;
             }
             else if(vaStack[shStackNum].shType==2)
             {
                 if(vaStack[shStackNum].fVal>0)
                 	vaStack[shStackNum].iVal=1;
                 else if(vaStack[shStackNum].fVal<0)
                     vaStack[shStackNum].iVal=-1;
                 else 
                     vaStack[shStackNum].iVal=0;
                  vaStack[shStackNum].shType=1;
             }
             else
             {
                 shRetCode=1;
                 shErrorFlag=1;
             }
         }
    }
    /**
     * Float square root; a negative argument gives NaN as Math.sqrt does.
     */
    class DoSqrt extends Oper
    {
        DoSqrt(short in,short out)
        {super(in,out);}
        void action(){
             if(shStackNum<1)
             {
                 shRetCode=5;
                 shErrorFlag=5;
             }
             else if(vaStack[shStackNum].shType==1)
             {
                 vaStack[shStackNum].fVal=(float)Math.sqrt(vaStack[shStackNum].iVal);
                 vaStack[shStackNum].shType=2;
             }
             else if(vaStack[shStackNum].shType==2)
                 vaStack[shStackNum].fVal=(float)Math.sqrt(vaStack[shStackNum].fVal);
             else
             {
                 shRetCode=1;
                 shErrorFlag=1;
             }
         }
    }
    class DoExp extends Oper
    {
        DoExp(short in,short out)
        {super(in,out);}
        void action(){
            if(shStackNum<1)
            {
                shRetCode=5;
                shErrorFlag=5;
            }
            else if(vaStack[shStackNum].shType==1)
            {
                vaStack[shStackNum].fVal=(float)Math.exp(vaStack[shStackNum].iVal);
                vaStack[shStackNum].shType=2;
            }
            else if(vaStack[shStackNum].shType==2)
                vaStack[shStackNum].fVal=(float)Math.exp(vaStack[shStackNum].fVal);
            else
            {
                shRetCode=1;
                shErrorFlag=1;
            }
        }
    }
    /**
     * Natural logarithm with a float result.
     */
    class DoLog extends Oper
    {
        DoLog(short in,short out)
        {super(in,out);}
        void action(){
            if(shStackNum<1)
            {
                shRetCode=5;
                shErrorFlag=5;
            }
            else if(vaStack[shStackNum].shType==1)
            {
                vaStack[shStackNum].fVal=(float)Math.log(vaStack[shStackNum].iVal);
                vaStack[shStackNum].shType=2;
            }
            else if(vaStack[shStackNum].shType==2)
                vaStack[shStackNum].fVal=(float)Math.log(vaStack[shStackNum].fVal);
            else
            {
                shRetCode=1;
                shErrorFlag=1;
            }
        }
    }
    /**
     * Computed as ln(x)/ln(10), so 100 gives about 2.0.
     */
    class DoLog10 extends Oper
    {
        DoLog10(short in,short out)
        {super(in,out);}
        void action(){
            if(shStackNum<1)
            {
                shRetCode=5;
                shErrorFlag=5;
            }
            else if(vaStack[shStackNum].shType==1)
            {
                vaStack[shStackNum].fVal=(float)(Math.log(vaStack[shStackNum].iVal)/Math.log(10.0));
                vaStack[shStackNum].shType=2;
            }
            else if(vaStack[shStackNum].shType==2)
                vaStack[shStackNum].fVal=(float)(Math.log(vaStack[shStackNum].fVal)/Math.log(10.0));
            else
            {
                shRetCode=1;
                shErrorFlag=1;
            }
        }
    }
    //操作符和函数行为定义表，按内码减coOperatorBase排列
    Oper[ ] ExpOper={
       new DoPlus((short)(5),(short)(4)),
       new DoMinus((short)(5),(short)(4)),
       new DoMulti((short)(7),(short)(6)),
       new DoDivide((short)(7),(short)(6)),
       new DoPower((short)(9),(short)(8)),
       new NullFunc((short)(1),(short)(14)),
       new NullFunc((short)(14),(short)(1)),
       new ExpEnd((short)(0),(short)(15)),
       new NullFunc((short)(15),(short)(0)),
       new DoMinusS((short)(13),(short)(12)),
       //以上为优先级01~13的算术操作符
       new DoAnd((short)(3),(short)(2)),
       new DoOr((short)(3),(short)(2)),
       new DoNot((short)(13),(short)(12)),
       new DoBig((short)(3),(short)(2)),
       new DoLess((short)(3),(short)(2)),
       new DoEq((short)(3),(short)(2)),
       new DoXor((short)(5),(short)(4)),
       new DoMod((short)(7),(short)(6)),
       new DoBigEq((short)(3),(short)(2)),
       new DoLessEq((short)(3),(short)(2)),
       new DoNoEq((short)(3),(short)(2)),
       //以上为逻辑、比较及位操作符
       new NullFunc((short)(15),(short)(0)),
       //以下为函数，优先级11
       new DoSin((short)(11),(short)(10)),
       new DoCos((short)(11),(short)(10)),
       new DoTan((short)(11),(short)(10)),
       new DoAtan((short)(11),(short)(10)),
       new DoAbs((short)(11),(short)(10)),
       new DoSgn((short)(11),(short)(10)),
       new DoSqrt((short)(11),(short)(10)),
       new DoExp((short)(11),(short)(10)),
       new DoLog((short)(11),(short)(10)),
       new DoLog10((short)(11),(short)(10))};
    //扫描器状态转换表，每个状态以输入代码为0的项结束
    StatEle[] ExpTran={
       new Nllfunc((short)35,(short)(1)),              //状态0 #
       new Nllfunc((short)(0),(short)(-1)),
       new IntoNumb((short)(coDigit),(short)(13)),     //状态1 动画类型
       new GetAniType((short)(coNumb),(short)(-1)),
       new EndAniType((short)(coSemicolon),(short)(2)),
       new SyntaxError((short)(0),(short)(-1)),

       new Nllfunc((short)64,(short)(3)),              //状态2 @
       new Nllfunc((short)(0),(short)(-1)),
       new IntoNumb((short)(coDigit),(short)(13)),     //状态3 结节号
       new GetSn((short)(coNumb),(short)(-1)),

       new Nllfunc((short)(coOpSqBr),(short)(4)),
       new SyntaxError((short)(0),(short)(-1)),
       new IntoNumb((short)(coDigit),(short)(13)),     //状态4 动记类型
       new GetAss((short)(coNumb),(short)(-1)),

       new Nllfunc((short)(coClSqBr),(short)(5)),
       new SyntaxError((short)(0),(short)(-1)),
       new Nllfunc((short)(coOpSqBr),(short)(6)),      //状态5
	   new Nllfunc((short)(0),(short)(-1)),
       new IntoHex0((short)(coDollar),(short)(14)),    //状态6 标志
	   new GetFlag((short)coNumb,(short)(-1)),
	   new EndFlag0((short)(coClSqBr),(short)(11)),
	   new EndFlag((short)(coComma),(short)(7)),
       new Nllfunc((short)(0),(short)(-1)),

       new IntoNumb((short)(coDigit),(short)(13)),     //状态7 分段值
       new InfiNumb((short)(coAlpha),(short)(-1)),
       new EndValue((short)(coOpBgBr),(short)(8)),
	   new EndParamAll((short)(coClSqBr),(short)(11)),
       new Nllfunc((short)(0),(short)(-1)),

       new EndParam((short)coClBgBr,(short)(7)),       //状态8 参数
       new Nllfunc((short)(coDoubQuot),(short)(9)),
       new Nllfunc((short)(0),(short)(-1)),

       new IntoNumb((short)(coDigit),(short)(13)),     //状态9 参数值
       new IntoNumb0((short)(coMinus),(short)(13)),
	   new IntoHex0((short)(coDollar),(short)(14)),
       new IntoFloat((short)(coEqSign),(short)(19)),
	   new Nllfunc((short)(coNumb),(short)(-1)),
	   new Nllfunc((short)(coString),(short)(-1)),
	   new Nllfunc((short)(coDoubQuot),(short)(8)),
       new IntoTextPara((short)(0),(short)10),

       new EndTextPara((short)(coDoubQuot),(short)(9)),//状态10 文本参数
       new SpellText((short) 0,(short)(-1)),
       new Nllfunc((short)(coQuest),(short)(12)),      //状态11 问号
       new Nllfunc((short)(0),(short)(-1)),
       new ExpInit((short)(coOpSqBr),(short)(15)),     //状态12 表达式开始
       new Nllfunc((short)(0),(short)(-1)),

	   new SpellNumb((short)(coDigit),(short)(-1)),    //状态13 拼整数
       new SpellDot((short)(coDot),(short)(-1)),
	   new Nllfunc((short)(coSpace),(short)(-1)),
       new EndNumb((short)(0),(short)(-1)),
       new SpellHex((short)(coDigit),(short)(-1)),     //状态14 拼十六进制数
	   new SpellHex((short)(coAlpha),(short)(-1)),
       new Nllfunc((short)(coSpace),(short)(-1)),
       new EndHex((short)(0),(short)(-1)),

	   new OperIn((short)(coOperator),(short)(-1)),    //状态15 表达式计算
	   new Nllfunc((short)(coSpace),(short)(-1)),
	   new IntoNumb((short)(coDigit),(short)(16)),
	   new ExpResult((short)(coNumb),(short)(-1)),
	   new IntoString((short)(coOpBgBr),(short)(17)),
	   new IntoFunc((short)(coAlpha),(short)(18)),
	   new InputVal((short)(coQuest),(short)(-1)),
       new Nllfunc((short)0,(short)(-1)),
       new SpellNumb((short)(coDigit),(short)(-1)),    //状态16 表达式中的数
       new SpellDot((short)(coDot),(short)(-1)),
	   new Nllfunc((short)(coSpace),(short)(-1)),
       new EndNumb((short)(0),(short)(-1)),
       new EndString((short)(coClBgBr),(short)(-1)),   //状态17 {}中的字符串
       new SpellText((short)0,(short)(-1)),
	   new SpellText((short)(coAlpha),(short)(-1)),    //状态18 函数名
	   new SpellText((short)(coDigit),(short)(-1)),
	   new EndFunc((short)0,(short)(-1)),

	   new SpellFloat((short)(coDigit),(short)(-1)),   //状态19 实数
       new SpellDot((short)(coDot),(short)(-1)),
       new SpellMinus((short)(coMinus),(short)(-1)),
	   new Nllfunc((short)(coPlus),(short)(-1)),
       new EndFloat((short)0,(short)(-1)),
	   new Nllfunc((short)0,(short)(-1))               //状态20
    };

    //按当前状态和输入符号查转移表，执行动作并转移状态
    short scanc()
    {
        // Searches forward from the state's first row until a row has this symbol or is the 0
        // default; every state ends with a 0 row, so the search stays within the state.
        short shPoint=shaStPo[shState];
        shRetCode=0;
        for(;ExpTran[shPoint].shIn!=0&&ExpTran[shPoint].shIn!=usInEle;shPoint++);//查找对应状态表
        shState1=ExpTran[shPoint].shNext;                       //取下一状态
        if(shState1<0)
        {
            shState1=shState;  //如果下一状态为负，原状态取代
        }
        // The action runs after shState1 is chosen but before it is committed, so End actions and
        // ExpEnd can redirect the state by writing shState1.
        ExpTran[shPoint].Action();
        shState=shState1;
        // Returns the action's code; ScanExpr0 stops scanning on any nonzero value.
        return shRetCode;
    }
    //双字符操作符合并，如栈顶<与当前=合并为<=
    public short MakeTwoOper()
    {
        // Called when an operator character directly follows another operator, and it looks at the
        // operator now on top of shaOpStack. '>', '<' or '!' followed by '=' become >=, <= or !=;
        // '*' followed by '*' becomes power; a doubled '=', '&' or '|' collapses to one operator.
        // Returns 1 when the second character is to be skipped.
        short ret=0;
        switch(shaOpStack[shOpStackNum])
        {
            case coOperatorBig:
                if(shOper==coOperatorEq)
                {
                    shaOpStack[shOpStackNum]=coOperatorBigEq;
                    ret=1;
                }
                break;
            case coOperatorLess:
                if(shOper==coOperatorEq)
                {
                    shaOpStack[shOpStackNum]=coOperatorLessEq;
                    ret=1;
                }
                break;
            case coOperatorRever:
 				if(shOper==coOperatorEq)
                {
                    shaOpStack[shOpStackNum]=coOperatorNoEq;
                    ret=1;
                }
                break;
            case coOperatorEq:
                if(shOper==coOperatorEq)
                {
                    ret=1;
                }
                break;
            case coOperatorMulti:
                if(shOper==coOperatorMulti)
                {
                    shaOpStack[shOpStackNum]=coOperatorPower;
                    ret=1;
                }
                break;
            case coOperatorAnd:
                if(shOper==coOperatorAnd)
                {
                    ret=1;
                }
                break;
            case coOperatorOr:
                if(shOper==coOperatorOr)
                {
                    ret=1;
                }
                break;
            default:
                break;
        }
        return ret;
    }
    //调用此函数扫描表达式
    public int ScanExpr(short Len,String Expr)
    {
        // Without an input value, '?' in an expression reads int 0.
        vInput.shType=1;
        vInput.iVal=0;
        return ScanExpr0(Len,Expr);
    }
    //调用此函数扫描表达式
    public int ScanExpr(short Len,String Expr,float input)
    {
        // Float value for each '?' in the expression.
        vInput.shType=2;
        vInput.fVal=input;
        return ScanExpr0(Len,Expr);
    }
    //调用此函数扫描表达式
    public int ScanExpr(short Len,String Expr,int input)
    {
        // Int value for each '?' in the expression.
        vInput.shType=1;
        vInput.iVal=input;
        return ScanExpr0(Len,Expr);
    }

    /**
     * Drives the scan: one pass over Expr plus one extra step that feeds the end marker, so a
     * token or expression still open at the end is closed as if by ']'. Each character is
     * classified and run through scanc, and a character parked by an End action is run a second
     * time. Returns the node count, or -1 with GetErrCode and GetErrMsg describing the failure;
     * Len must not exceed Expr's length, since charAt is called for each index below it.
     */
    private int ScanExpr0(short Len,String Expr)
    {
        //类初始化
        shStrLen=Len;
        staSetExp=Expr;
        shState=0;
        shState1=0;
        shStackNum=0; //表达式栈空
        shOpStackNum=0; //操作符栈空
        shSingOperFlag=1;   //单目操作符，+、-为单目，在空时为真
        shTwoOperFlag=0;	   //两目操作符标志
        shDot=0;
        shDecimal=0;
        shaOpStack[shOpStackNum]=coOperatorBegin;
        for(short i=0;i<coStackMax;i++)
            vaStack[i]=new VARI();
        vaStack[shStackNum].shType=0;
        vaStack[shStackNum].iVal=0;
        shRetCode=0;
        // An error flag of 1 left by an earlier call is kept and makes this call report it without
        // scanning; other codes are cleared.
        if(shErrorFlag!=1)
            shErrorFlag=0;
        if(shErrorFlag!=0)
        {
            shRetCode=shErrorFlag;
        }
        else if (shStep<1)
        {
            shRetCode=7;
            shErrorFlag=7;
        }
        else
        {
            shStrPoi=0;
            // Runs up to shStrLen inclusive; the last step supplies coOperatorEnd0 instead of a
            // character.
            while (shStrPoi<=shStrLen)
            {
                // Cleared before each character so only an End action run by this character can
                // park a symbol.
                usResEle=0; //先清除后继符号
                if (shStrPoi==shStrLen)
                {
                    usInEle=coOperator;
                    shOper=coOperatorEnd0; //串尾按结束符处理
                    if (scanc()!=0)
                        break;
                    //当前输入符号流程结束后，如果后继符号有效，则用后继符号执行扫描动作
                    if (usResEle!=0)
                    {
                        usInEle=usResEle;
                        shOper=shResOper;
                        usResEle=0;
                        if (scanc()!=0)
                            break;
                    }
                }
                else
                {
                    // Classification: digits become coDigit, letters and characters above 0x7f
                    // become coAlpha, in expression states operator characters become coOperator
                    // with their code in shOper, and anything else keeps its raw code.
                    usInEle=(short)(staSetExp.charAt(shStrPoi));
                    cInEle=staSetExp.charAt(shStrPoi);
                    if (usInEle>'0'-1&&usInEle<'9'+1) //0-9
                    {
                        usInEle=coDigit;
                        shTwoOperFlag=0; //重置
                    }
                    else if ((usInEle>'A'-1&&usInEle<'Z'+1)||
                    (usInEle>'a'-1&&usInEle<'z'+1))
                    {
                        usInEle=coAlpha;
                        shTwoOperFlag=0;
                    }

                    else if (usInEle>0x7f)
                    {
                        usInEle=coAlpha;
                        shTwoOperFlag=0;
                    }
                    else if (shState>=coExpStartState)
                    {
                        shOper=GetOperCode(usInEle);            //取操作符内码，并且以下部分整理usInEle和shOper的内容
                        if (shOper>=0) //操作符内码皆为正
                        {
                            // Example: in a>=b the '>' was pushed with shTwoOperFlag set, so on
                            // '=' MakeTwoOper turns it into >= and the continue skips the '=';
                            // continue also bypasses the shStrPoi++ at the loop end, hence the
                            // explicit increment.
                            if (shTwoOperFlag>0)  //可能与前一操作符合成双字符操作符
                            {
                                shTwoOperFlag=0; //设为非两目操作符
                                if (MakeTwoOper()>0)       //判定两目操作符成立,跳过当前字符
                                {
                                    shStrPoi++;
                                    continue;
                                }
                            }
                            usInEle=coOperator;
                            // Unary position: '-' becomes coOperatorMinusS and '+' is treated as a
                            // space, so [+3] is 3 and [-3] is -3.
                            if (shSingOperFlag==1)  //当前处于可接受单目操作符的位置
                            {
                                if (shOper==coOperatorMinus) //单目负号
                                    shOper=coOperatorMinusS;
                                if (shOper==coOperatorPlus) //单目正号按空格忽略
                                    usInEle=coSpace;
                            }
                            // ')' cannot start a two-character operator, and a unary '+' turned
                            // into a space does not arm the flag.
                            if (usInEle==coOperator&&shOper!=coOperatorClBra)
                                shTwoOperFlag=1; //可能与下一字符合成双字符操作符
                        }
                        else    //当前扫描不被认可为操作符，不可能为两目操作符
                            shTwoOperFlag=0; //设为非两目操作符
                    }
                    if (scanc()!=0)
                        break;
                    //当前输入符号流程结束后，如果后继符号有效
                    if (usResEle!=0)
                    {
                        // Second dispatch of the parked character, in the state the End action
                        // restored.
                        usInEle=usResEle;
                        shOper=shResOper;
                        usResEle=0;
                        if (scanc()!=0)
                            break;
                    }
                }
                shStrPoi++;
            }
        }
        //错误信息
        StringBuffer strbTmp;
        // Builds the text for GetErrMsg; code 0 also moves shStep to 2, which the getters require.
        switch (shRetCode)
        {
            case 0: case 255:  //0时结束，255,返回
                strError=new String("Scan Success!");
                strResult=staSetExp;
                shStep=2;
                break;
            case 1:
                strError=new String("The error for data type");
                strbTmp=new StringBuffer(staSetExp);
                // The report keeps Expr up to and including the character at shStrPoi, so if
                // scanning stopped at index 4 the first five characters are followed by <==??.
                strbTmp.setLength(shStrPoi+1);
                strbTmp.append("<==??");
                strResult=new String(strbTmp);
                break; //数据类型错
            case 2:
                strError=new String("The error for function name");
                strbTmp=new StringBuffer(staSetExp);
                strbTmp.setLength(shStrPoi+1);
                strbTmp.append("<==??");
                strResult=new String(strbTmp);
                break; //函数错
            case 3:
                strError=new String("The error for expression");
                strbTmp=new StringBuffer(staSetExp);
                strbTmp.setLength(shStrPoi+1);
                strbTmp.append("<==??");
                strResult=new String(strbTmp);
                break; //表达式错
            case 4:
                strError=new String("The error of divide by zero");
                strbTmp=new StringBuffer(staSetExp);
                strbTmp.setLength(shStrPoi+1);
                strbTmp.append("<==??");
                strResult=new String(strbTmp);
                break; //零除错
            case 5:
                strError=new String("The error for too layers of expression");
                strbTmp=new StringBuffer(staSetExp);
                strbTmp.setLength(shStrPoi+1);
                strbTmp.append("<==??");
                strResult=new String(strbTmp);
                break; //表达式太多层错
            case 6:
                strError=new String("The syntax error");
                strbTmp=new StringBuffer(staSetExp);
                strbTmp.setLength(shStrPoi+1);
                strbTmp.append("<==??");
                strResult=new String(strbTmp);
                break; //语法错
            case 7:
                strError=new String("The error for no initialize class");
                strbTmp=new StringBuffer(staSetExp);
                strbTmp.setLength(shStrPoi+1);
                strbTmp.append("<==??");
                strResult=new String(strbTmp);
                break;
            default: break;
        }
        int ret;
        //如出错返回-1，否则返回所建的结节数
        if(shErrorFlag!=0)
            ret=-1;
        else
            ret=shDescCounter;
        // The result follows shErrorFlag, so success returns the number of nodes appended since
        // the ';' that ended the type.
        return ret;
    }
    //按给定结节号（不是结节数组下标），返回结节的值
    public RetValue GetAniValue(short nIndex)
    {
       // Finds the node by its @ number, not its position, and returns its segment-mapped Result
       // boxed by type (1 Integer, 2 Float, 3 String). Returns null with code 8 before a
       // successful scan or when no node has that number; the search reassigns aniDesc.
       RetValue ret=null;
        if(shStep<2)
        {
            shRetCode=8;
            shErrorFlag=8;
            strError=new String("The error of no AniValue");
            strResult=new String(staSetExp);
            return ret;
        }
		short shg;
    	for(shg=0;shg<shDescCounter;shg++)
    	{
    		aniDesc=(AniDesc)(vcAniDesc.get(shg));
    		if(aniDesc.Sn==nIndex)
    		{
    			break;
    		}
    	}
    	if(shg>=shDescCounter)
    	{
    		shRetCode=8;
            shErrorFlag=8;
            strError=new String("The error of no AniValue");
            strResult=new String(staSetExp);
    		return ret;
    	}
        ret=new RetValue();
        short shType=aniDesc.Result.shType;
        ret.iType=shType;
        if(shType==1)
        	ret.oValue=new Integer(aniDesc.Result.iVal);
        else if(shType==2)
        	ret.oValue=new Float(aniDesc.Result.fVal);
        else if(shType==3)
        	ret.oValue=new String(aniDesc.Result.caVal);
    	return ret;
    }
    public RetValue GetAniExp(short nIndex)
    {
        // Same lookup as GetAniValue, but returns ExpValue, the expression's value before segment
        // mapping.
        RetValue ret=null;
        if(shStep<2)
        {
            shRetCode=8;
            shErrorFlag=8;
            strError=new String("The error of no AniExpValue");
            strResult=new String(staSetExp);
            return ret;
        }
		short shg;
    	for(shg=0;shg<shDescCounter;shg++)
    	{
    		aniDesc=(AniDesc)(vcAniDesc.get(shg));
    		if(aniDesc.Sn==nIndex)
    		{
    			break;
    		}
    	}
    	if(shg>=shDescCounter)
    	{
    		shRetCode=8;
            shErrorFlag=8;
            strError=new String("The error of no AniExpValue");
            strResult=new String(staSetExp);
    		return ret;
    	}
        ret=new RetValue();
        short shType=aniDesc.ExpValue.shType;
        ret.iType=shType;
        if(shType==1)
        	ret.oValue=new Integer(aniDesc.ExpValue.iVal);
        else if(shType==2)
        	ret.oValue=new Float(aniDesc.ExpValue.fVal);
        else if(shType==3)
        	ret.oValue=new String(aniDesc.ExpValue.caVal);
    	return ret;
    }
    //按给定结节号（不是结节数组下标），返回结节的动记说明,出错时返回-1
    public short GetTagType(short nIndex)
    {
        // Returns the node's assType from its first [...]; the lookup and its failure handling
        // match GetAniValue.
        short ret=-1;
        if(shStep<2)
        {
            shRetCode=8;
            shErrorFlag=8;
            strError=new String("The error of no Result");
            strResult=new String(staSetExp);
            return ret;
        }
        short shg;
        for(shg=0;shg<shDescCounter;shg++)
        {
            aniDesc=(AniDesc)(vcAniDesc.get(shg));
            if(aniDesc.Sn==nIndex)
            {
                break;
            }
        }
        if(shg>=shDescCounter)
        {
            shRetCode=8;
            shErrorFlag=8;
            strError=new String("The error of no Result");
            strResult=new String(staSetExp);
            return ret;
        }
        ret=aniDesc.assType;
        return ret;
    }
	//按给定结节号（不是结节数组下标），返回结节的标志,出错时返回-1
    public int GetFlag(short nIndex)
    {
        // Returns the node's hex flag written after '$'; the lookup and its failure handling match
        // GetAniValue.
        int ret=-1;
        if(shStep<2)
        {
            shRetCode=8;
            shErrorFlag=8;
            strError=new String("The error of no Result");
            strResult=new String(staSetExp);
            return ret;
        }
        short shg;
        for(shg=0;shg<shDescCounter;shg++)
        {
            aniDesc=(AniDesc)(vcAniDesc.get(shg));
            if(aniDesc.Sn==nIndex)
            {
                break;
            }
        }
        if(shg>=shDescCounter)
        {
            shRetCode=8;
            shErrorFlag=8;
            strError=new String("The error of no Result");
            strResult=new String(staSetExp);
            return ret;
        }
        ret=aniDesc.Flag;
        return ret;
    }
    public int GetAniType()
    {
        if(shStep<2)
        {
            shRetCode=8;
            shErrorFlag=8;
            strError=new String("The error of no Result");
            strResult=new String(staSetExp);
            return -1;
        }
		if(iAniType!=iAniType_)
		{
			shErrorFlag=9;
		}
		return iAniType_;
	}
    /**
     * Only sets shStep to 0; both constructors raise it to 1 after InitClass.
     */
    private void jbInit() throws Exception {
        shStep = 0;
    }
    
    public static void main(String[] args)
    {
    }
}
