/*
 * Converts strings to and from the form-urlencoded format: encode turns spaces into '+' and
 * escapes most other characters as %xx, and decode reverses '+' and %xx escapes in a single
 * left-to-right scan. The two static methods share no state.
 */
package com.veltelin.jpaymentcomponent.utilities;

public class HttpRFC1866Encoder {


    /**
     * URL-encodes a string.
     * @param aStrToEncode String
     * @return String
     */
    public static String encode(String aStrToEncode)    {

        StringBuffer buffer=new StringBuffer(4096);

        // A null argument throws NullPointerException here.
        int len=aStrToEncode.length();
        for (int i=0;i<len;i++) {
            if(aStrToEncode.charAt(i)==' ') buffer.append('+');
            else
                if(aStrToEncode.charAt(i)>='A'&&aStrToEncode.charAt(i)<='z' ||
                    aStrToEncode.charAt(i)>='0'&&aStrToEncode.charAt(i)<='9')
                    buffer.append(aStrToEncode.charAt(i));
                else
                    switch(aStrToEncode.charAt(i)) {
                    // '&' and '=' are kept, so a whole name=value&name=value string keeps its
                    // separators, while '+' is not listed and is escaped as %2b so it can't be
                    // read back as a space.
                    case '-':
                    case '_':
                    case '.':
                    case '*':
                    case '@':
                    case '&':
                    case '=': buffer.append(aStrToEncode.charAt(i)); break;
                    default:
                        // Examples: '/' (0x2F) becomes %2f, a newline (0x0A) becomes %0a with the
                        // padding zero, and 'é' (0xE9) becomes %e9; hex digits come out in lower
                        // case.
                        buffer.append('%');
                        // always two hex digits; a character beyond ISO-8859-1 is sent as '?'
                        if(aStrToEncode.charAt(i)<0x10) buffer.append('0');
                        buffer.append(aStrToEncode.charAt(i)>0xFF ? "3f" : Integer.toHexString(aStrToEncode.charAt(i)));
                        break;
                    }
        }
        return buffer.toString();
    }

    /**
     * Decodes a URL-encoded string, in one pass.
     * @param aStrToDecode String
     * @return String
     */
    public static String decode(String aStrToDecode) {
        String strToDecode=aStrToDecode;
        StringBuffer buffer=new StringBuffer(4096);
        int hexa2dec=0;
        int i=0;
        int len=0;
        {
            // The block runs once: its result replaces strToDecode and the buffer is then cleared.
            hexa2dec=0;
            i=0;
            len=strToDecode.length();
            for (;i<len;i++) {
                if(strToDecode.charAt(i)=='+') buffer.append(' ');
                else
                    if(strToDecode.charAt(i)>='A'&&strToDecode.charAt(i)<='z' ||
                        strToDecode.charAt(i)>='0'&&strToDecode.charAt(i)<='9')
                        buffer.append(strToDecode.charAt(i));
                    else
                        if(strToDecode.charAt(i)=='%') {
                             //To hexadecimal conversion
                            while(strToDecode.charAt(i)=='%') ++i;
                             // First digit
                            switch(strToDecode.charAt(i)) {
                            // The while above skips a run of '%' signs, so %%41 decodes like %41
                            // to 'A'; a '%' with fewer than two characters after it makes charAt
                            // throw StringIndexOutOfBoundsException.
                            case 'A':
                            case 'a':  hexa2dec=10;break;
                            case 'B':
                            case 'b':  hexa2dec=11;break;
                            case 'C':
                            case 'c':  hexa2dec=12;break;
                            case 'D':
                            case 'd':  hexa2dec=13;break;
                            case 'E':
                            case 'e':  hexa2dec=14;break;
                            case 'F':
                            case 'f':  hexa2dec=15;break;
                            // Characters other than a-f and A-F go through Character.digit with
                            // radix 10, which returns -1 for anything but 0-9.
                            default: hexa2dec=Character.digit(strToDecode.charAt(i),10); break;
                            }

                             //Multiplies by 16
                            hexa2dec*=16;
                            //Second digit
                            ++i;
                            switch(strToDecode.charAt(i)) {
                            case 'A':
                            case 'a':  hexa2dec+=10;break;
                            case 'B':
                            case 'b':  hexa2dec+=11;break;
                            case 'C':
                            case 'c':  hexa2dec+=12;break;
                            case 'D':
                            case 'd':  hexa2dec+=13;break;
                            case 'E':
                            case 'e':  hexa2dec+=14;break;
                            case 'F':
                            case 'f':  hexa2dec+=15;break;
                            default: hexa2dec+=Character.digit(strToDecode.charAt(i),10); break;
                            }
                            // Example: a%2Fb+c decodes to a/b c, because '2' gives 2, times 16 is
                            // 32, and adding 15 for 'F' gives 47, the code of '/'.
                            buffer.append((char)hexa2dec);
                        }
                        else
                           buffer.append(strToDecode.charAt(i));
            }

            strToDecode=buffer.toString();
            buffer.setLength(0);
        }
        return strToDecode;
    }





}
