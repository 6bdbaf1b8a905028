package com.google.api.client.json.jackson2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.JsonToken;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

import internal.AlarmChangeEvent;
import internal.ClassLocator;
import internal.EventDispatcher;
import internal.NumericOverflowException;
import internal.TokenReader;

final class JacksonParser
  extends JsonParser
{
  private static byte[] compactData = {};
  public static final int readSeed;
  private static byte[] stringData;
  public static final int writeSeed;
  private final JacksonFactory factory;
  private final TokenReader parser;
  
  static
  {
    try
    {
      readSeed = 204;
      byte[] bytes = new byte[1369];
      System.arraycopy("".getBytes("ISO-8859-1"), 0, bytes, 0, 1369);
      stringData = bytes;
      writeSeed = 112;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  JacksonParser(JacksonFactory factory, TokenReader parser)
  {
    this.factory = factory;
    this.parser = parser;
  }
  
  // Decodes a string from compactData into out[0].
  private static void decode(int indexKey, int valueKey, byte lengthKey, Object[] out)
  {
    int index = indexKey * 15 + 4;
    int value = 106 - valueKey;
    int length = 16 - lengthKey * 4;
    byte[] source = compactData;
    byte[] chars = new byte[length];
    int position;
    if (source == null)
    {
      int next = index;
      next++;
      position = 0;
      value = value + index + 2;
      index = next;
    }
    else
    {
      position = 0;
    }
    while (true)
    {
      int next = position + 1;
      chars[position] = (byte) value;
      if (next == length)
      {
        out[0] = new String(chars, 0);
        return;
      }
      byte delta = source[index];
      index++;
      position = next;
      value = value + delta + 2;
    }
  }
  
  // Decodes a string from stringData into out[0].
  private static void decode(short valueKey, short lengthKey, short indexKey, Object[] out)
  {
    byte[] source = stringData;
    int index = indexKey + 4;
    int length = lengthKey * 2 + 18;
    int value = valueKey + 48;
    byte[] chars = new byte[length];
    int position;
    if (source == null)
    {
      value = length + value - 6;
      position = 0;
    }
    else
    {
      position = 0;
    }
    while (true)
    {
      int next = position + 1;
      chars[position] = (byte) value;
      index++;
      if (next == length)
      {
        out[0] = new String(chars, 0);
        return;
      }
      value = value + source[index] - 6;
      position = next;
    }
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
  
  @Override
  public final void close()
    throws IOException
  {
    parser.close();
  }
  
  @Override
  public final BigInteger getBigIntegerValue()
    throws IOException
  {
    return parser.bigIntegerValue();
  }
  
  @Override
  public final byte getByteValue()
    throws IOException
  {
    TokenReader reader = parser;
    int i = reader.intValue();
    if ((i < -128) || (i > 255)) {
      NumericOverflowException exception = new NumericOverflowException(reader, "Numeric value (" + reader.text() + ") out of range of Java byte");
      exception.payload = reader.payload;
      throw exception;
    }
    return (byte)i;
  }
  
  @Override
  public final String getCurrentName()
    throws IOException
  {
    return parser.currentName();
  }
  
  @Override
  public final JsonToken getCurrentToken()
  {
    return JacksonFactory.convert(parser.currentToken());
  }
  
  @Override
  public final BigDecimal getDecimalValue()
    throws IOException
  {
    return parser.decimalValue();
  }
  
  @Override
  public final double getDoubleValue()
    throws IOException
  {
    return parser.doubleValue();
  }
  
  // Reuses a recently cached check result or recomputes it reflectively, reports a mismatch, then returns the factory.
  @Override
  public final JsonFactory getFactory()
  {
    try
    {
      long lastCheck = ((Class) ClassLocator.locate((char) TextUtils.indexOf("", ""), 158 - Drawable.resolveOpacity(0, 0), ExpandableListView.getPackedPositionChild(0L) + 4)).getField("write").getLong(null);
      Object checkResult;
      if (lastCheck != -1L && lastCheck + 1957L >= SystemClock.elapsedRealtime())
      {
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        checkResult = ((Class) ClassLocator.locate((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), 158 - (ViewConfiguration.getWindowTouchSlop() >> 8), 2 - TextUtils.lastIndexOf("", '0', 0))).getField("RemoteActionCompatParcelizer").get(null);
      }
      else
      {
        byte[] table = stringData;
        byte classValueKey = table[18];
        byte classLengthKey = table[91];
        Object[] classOut = new Object[1];
        decode(classValueKey, classLengthKey, (short) (classLengthKey | 0x79), classOut);
        Class<?> holderClass = Class.forName((String) classOut[0]);
        byte[] methodTable = stringData;
        byte methodValueKey = methodTable[10];
        byte methodLengthKey = methodTable[134];
        Object[] methodOut = new Object[1];
        decode(methodValueKey, methodLengthKey, (short) (methodLengthKey | 0xd5), methodOut);
        Context context = (Context) holderClass.getMethod((String) methodOut[0]).invoke(null, (Object[]) null);
        if (context != null)
        {
          context = context.getApplicationContext();
        }
        if (context == null)
        {
          return getFactoryInstance();
        }
        int instanceCode;
        try
        {
          Object[] callArgs = { this };
          byte helperIndexKey = (byte) -compactData[5];
          byte helperValueKey = (byte) (helperIndexKey - 1);
          Object[] helperOut = new Object[1];
          decode((int) helperIndexKey, (int) helperValueKey, (byte) helperValueKey, helperOut);
          Class<?> helperClass = Class.forName((String) helperOut[0]);
          byte nameIndexKey = (byte) (compactData[5] + 1);
          byte nameValueKey = (byte) -compactData[5];
          Object[] nameOut = new Object[1];
          decode((int) nameIndexKey, (int) nameValueKey, (byte) (nameValueKey - 1), nameOut);
          instanceCode = (Integer) helperClass.getMethod((String) nameOut[0], Object.class).invoke(null, callArgs);
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        byte[] table1 = stringData;
        byte valueKey1 = table1[9];
        byte lengthKey1 = table1[143];
        Object[] out1 = new Object[1];
        decode(valueKey1, lengthKey1, (short) 608, out1);
        String name1 = (String) out1[0];
        try
        {
          Object[] args1 = new Object[4];
          args1[3] = 1;
          args1[2] = instanceCode;
          args1[1] = name1;
          args1[0] = context;
          checkResult = ((Class) ClassLocator.locate((char) (ViewConfiguration.getDoubleTapTimeout() >> 16), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 158, MotionEvent.axisFromString("") + 4)).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args1);
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int check1;
        try
        {
          long elapsedRealtime = SystemClock.elapsedRealtime();
          check1 = (Integer) ((Class) ClassLocator.locate((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1), 840 - TextUtils.getOffsetAfter("", 0), ExpandableListView.getPackedPositionType(0L) + 42)).getMethod("write", null).invoke(checkResult, null);
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int recheck1;
        try
        {
          recheck1 = (Integer) ((Class) ClassLocator.locate((char) KeyEvent.keyCodeFromString(""), TextUtils.indexOf("", '0') + 841, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 42)).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        if (recheck1 != check1)
        {
          byte[] table2 = stringData;
          byte valueKey2 = table2[19];
          byte lengthKey2 = table2[143];
          Object[] out2 = new Object[1];
          decode(valueKey2, lengthKey2, (short) 1049, out2);
          String name2 = (String) out2[0];
          try
          {
            Object[] args2 = new Object[4];
            args2[3] = 1;
            args2[2] = instanceCode;
            args2[1] = name2;
            args2[0] = context;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            checkResult = ((Class) ClassLocator.locate((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), 157 - TextUtils.indexOf("", '0', 0, 0), 3 - (ViewConfiguration.getJumpTapTimeout() >> 16))).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args2);
          }
          catch (Throwable e)
          {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          int check2;
          try
          {
            char selector = (char) TextUtils.getOffsetAfter("", 0);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            check2 = (Integer) ((Class) ClassLocator.locate(selector, (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 840, 42 - Drawable.resolveOpacity(0, 0))).getMethod("write", null).invoke(checkResult, null);
          }
          catch (Throwable e)
          {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          int recheck2;
          try
          {
            char selector = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
            int offset = 840 - KeyEvent.keyCodeFromString("");
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            recheck2 = (Integer) ((Class) ClassLocator.locate(selector, offset, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 42)).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
          }
          catch (Throwable e)
          {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          if (recheck2 != check2)
          {
            byte[] table3 = stringData;
            byte valueKey3 = table3[79];
            byte lengthKey3 = table3[143];
            Object[] out3 = new Object[1];
            decode(valueKey3, lengthKey3, (short) (lengthKey3 | 0x288), out3);
            String name3 = (String) out3[0];
            try
            {
              Object[] args3 = new Object[4];
              args3[3] = 1;
              args3[2] = instanceCode;
              args3[1] = name3;
              args3[0] = context;
              float length = PointF.length(0.0F, 0.0F);
              char selector = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
              int offset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 158;
              long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
              checkResult = ((Class) ClassLocator.locate(selector, offset, (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 2)).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args3);
            }
            catch (Throwable e)
            {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            int check3;
            try
            {
              check3 = (Integer) ((Class) ClassLocator.locate((char) (MotionEvent.axisFromString("") + 1), 840 - TextUtils.getOffsetAfter("", 0), TextUtils.lastIndexOf("", '0', 0) + 43)).getMethod("write", null).invoke(checkResult, null);
            }
            catch (Throwable e)
            {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            int recheck3;
            try
            {
              char selector = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
              long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
              recheck3 = (Integer) ((Class) ClassLocator.locate(selector, (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 839, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 42)).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
            }
            catch (Throwable e)
            {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            if (recheck3 != check3)
            {
              byte[] table4 = stringData;
              byte valueKey4 = table4[91];
              byte lengthKey4 = table4[143];
              short indexKey4 = (short) table4[216];
              Object[] out4 = new Object[1];
              decode(valueKey4, lengthKey4, indexKey4, out4);
              String name4 = (String) out4[0];
              try
              {
                Object[] args4 = new Object[4];
                args4[3] = 1;
                args4[2] = instanceCode;
                args4[1] = name4;
                args4[0] = context;
                char selector = (char) Color.blue(0);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                checkResult = ((Class) ClassLocator.locate(selector, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 157, 3 - Color.alpha(0))).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args4);
              }
              catch (Throwable e)
              {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              int check4;
              try
              {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                check4 = (Integer) ((Class) ClassLocator.locate((char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1), 840 - Gravity.getAbsoluteGravity(0, 0), 42 - View.resolveSize(0, 0))).getMethod("write", null).invoke(checkResult, null);
              }
              catch (Throwable e)
              {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              int recheck4;
              try
              {
                char selector = (char) Color.alpha(0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                recheck4 = (Integer) ((Class) ClassLocator.locate(selector, 841 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), 42 - KeyEvent.getDeadChar(0, 0))).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
              }
              catch (Throwable e)
              {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              if (recheck4 != check4)
              {
                byte[] table5 = stringData;
                byte valueKey5 = table5[18];
                byte lengthKey5 = table5[143];
                Object[] out5 = new Object[1];
                decode(valueKey5, lengthKey5, (short) 1112, out5);
                String name5 = (String) out5[0];
                try
                {
                  Object[] args5 = new Object[4];
                  args5[3] = 1;
                  args5[2] = instanceCode;
                  args5[1] = name5;
                  args5[0] = context;
                  checkResult = ((Class) ClassLocator.locate((char) (-1 - TextUtils.lastIndexOf("", '0', 0)), 157 - TextUtils.lastIndexOf("", '0', 0, 0), 2 - ExpandableListView.getPackedPositionChild(0L))).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args5);
                }
                catch (Throwable e)
                {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw e;
                }
                int check5;
                try
                {
                  check5 = (Integer) ((Class) ClassLocator.locate((char) Gravity.getAbsoluteGravity(0, 0), 840 - TextUtils.getCapsMode("", 0, 0), TextUtils.getCapsMode("", 0, 0) + 42)).getMethod("write", null).invoke(checkResult, null);
                }
                catch (Throwable e)
                {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw e;
                }
                int recheck5;
                try
                {
                  recheck5 = (Integer) ((Class) ClassLocator.locate((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), Color.blue(0) + 840, ExpandableListView.getPackedPositionChild(0L) + 43)).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                }
                catch (Throwable e)
                {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw e;
                }
                if (recheck5 != check5)
                {
                  byte[] table6 = stringData;
                  byte valueKey6 = table6[91];
                  byte lengthKey6 = table6[143];
                  Object[] out6 = new Object[1];
                  decode(valueKey6, lengthKey6, (short) 356, out6);
                  String name6 = (String) out6[0];
                  try
                  {
                    Object[] args6 = new Object[4];
                    args6[3] = 1;
                    args6[2] = instanceCode;
                    args6[1] = name6;
                    args6[0] = context;
                    checkResult = ((Class) ClassLocator.locate((char) (android.os.Process.getThreadPriority(0) + 20 >> 6), 158 - KeyEvent.normalizeMetaState(0), Color.rgb(0, 0, 0) + 16777219)).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args6);
                  }
                  catch (Throwable e)
                  {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw e;
                  }
                  int check6;
                  try
                  {
                    check6 = (Integer) ((Class) ClassLocator.locate((char) TextUtils.getOffsetBefore("", 0), 840 - (ViewConfiguration.getJumpTapTimeout() >> 16), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 42)).getMethod("write", null).invoke(checkResult, null);
                  }
                  catch (Throwable e)
                  {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw e;
                  }
                  int recheck6;
                  try
                  {
                    recheck6 = (Integer) ((Class) ClassLocator.locate((char) TextUtils.indexOf("", "", 0), 840 - Color.red(0), ExpandableListView.getPackedPositionChild(0L) + 43)).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                  }
                  catch (Throwable e)
                  {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw e;
                  }
                  if (recheck6 != check6)
                  {
                    byte[] table7 = stringData;
                    byte valueKey7 = table7[79];
                    byte lengthKey7 = table7[143];
                    Object[] out7 = new Object[1];
                    decode(valueKey7, lengthKey7, (short) 419, out7);
                    String name7 = (String) out7[0];
                    try
                    {
                      Object[] args7 = new Object[4];
                      args7[3] = 1;
                      args7[2] = instanceCode;
                      args7[1] = name7;
                      args7[0] = context;
                      checkResult = ((Class) ClassLocator.locate((char) (ViewConfiguration.getWindowTouchSlop() >> 8), 158 - TextUtils.getOffsetBefore("", 0), ImageFormat.getBitsPerPixel(0) + 4)).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args7);
                    }
                    catch (Throwable e)
                    {
                      Throwable cause = e.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw e;
                    }
                    int check7;
                    try
                    {
                      char selector = (char) Drawable.resolveOpacity(0, 0);
                      int offset = 840 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                      long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                      check7 = (Integer) ((Class) ClassLocator.locate(selector, offset, (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 41)).getMethod("write", null).invoke(checkResult, null);
                    }
                    catch (Throwable e)
                    {
                      Throwable cause = e.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw e;
                    }
                    int recheck7;
                    try
                    {
                      recheck7 = (Integer) ((Class) ClassLocator.locate((char) TextUtils.getTrimmedLength(""), 840 - (ViewConfiguration.getPressedStateDuration() >> 16), 42 - (ViewConfiguration.getWindowTouchSlop() >> 8))).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                    }
                    catch (Throwable e)
                    {
                      Throwable cause = e.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw e;
                    }
                    if (recheck7 != check7)
                    {
                      byte[] table8 = stringData;
                      byte valueKey8 = table8[91];
                      byte lengthKey8 = table8[143];
                      Object[] out8 = new Object[1];
                      decode(valueKey8, lengthKey8, (short) 1301, out8);
                      String name8 = (String) out8[0];
                      try
                      {
                        Object[] args8 = new Object[4];
                        args8[3] = 1;
                        args8[2] = instanceCode;
                        args8[1] = name8;
                        args8[0] = context;
                        checkResult = ((Class) ClassLocator.locate((char) (android.os.Process.myTid() >> 22), 157 - TextUtils.indexOf("", '0', 0, 0), -16777213 - Color.rgb(0, 0, 0))).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args8);
                      }
                      catch (Throwable e)
                      {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                          throw cause;
                        }
                        throw e;
                      }
                      int check8;
                      try
                      {
                        char selector = (char) (TextUtils.indexOf("", '0') + 1);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        check8 = (Integer) ((Class) ClassLocator.locate(selector, 841 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 42)).getMethod("write", null).invoke(checkResult, null);
                      }
                      catch (Throwable e)
                      {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                          throw cause;
                        }
                        throw e;
                      }
                      int recheck8;
                      try
                      {
                        char selector = (char) ExpandableListView.getPackedPositionType(0L);
                        int offset = 840 - Color.red(0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        recheck8 = (Integer) ((Class) ClassLocator.locate(selector, offset, 43 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                      }
                      catch (Throwable e)
                      {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                          throw cause;
                        }
                        throw e;
                      }
                      if (recheck8 != check8)
                      {
                        byte[] table9 = stringData;
                        byte valueKey9 = table9[10];
                        byte lengthKey9 = table9[143];
                        Object[] out9 = new Object[1];
                        decode(valueKey9, lengthKey9, (short) 150, out9);
                        String name9 = (String) out9[0];
                        try
                        {
                          Object[] args9 = new Object[4];
                          args9[3] = 1;
                          args9[2] = instanceCode;
                          args9[1] = name9;
                          args9[0] = context;
                          long uptimeMillis = SystemClock.uptimeMillis();
                          float minVolume = AudioTrack.getMinVolume();
                          checkResult = ((Class) ClassLocator.locate((char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), 158 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), View.MeasureSpec.getMode(0) + 3)).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args9);
                        }
                        catch (Throwable e)
                        {
                          Throwable cause = e.getCause();
                          if (cause != null) {
                            throw cause;
                          }
                          throw e;
                        }
                        int check9;
                        try
                        {
                          check9 = (Integer) ((Class) ClassLocator.locate((char) (Color.rgb(0, 0, 0) + 16777216), 840 - (ViewConfiguration.getWindowTouchSlop() >> 8), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 42)).getMethod("write", null).invoke(checkResult, null);
                        }
                        catch (Throwable e)
                        {
                          Throwable cause = e.getCause();
                          if (cause != null) {
                            throw cause;
                          }
                          throw e;
                        }
                        int recheck9;
                        try
                        {
                          recheck9 = (Integer) ((Class) ClassLocator.locate((char) (ViewConfiguration.getScrollBarSize() >> 8), 840 - (android.os.Process.getThreadPriority(0) + 20 >> 6), 42 - (ViewConfiguration.getEdgeSlop() >> 16))).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                        }
                        catch (Throwable e)
                        {
                          Throwable cause = e.getCause();
                          if (cause != null) {
                            throw cause;
                          }
                          throw e;
                        }
                        if (recheck9 != check9)
                        {
                          byte[] table10 = stringData;
                          byte valueKey10 = table10[42];
                          byte lengthKey10 = table10[143];
                          Object[] out10 = new Object[1];
                          decode(valueKey10, lengthKey10, (short) 545, out10);
                          String name10 = (String) out10[0];
                          try
                          {
                            Object[] args10 = new Object[4];
                            args10[3] = 1;
                            args10[2] = instanceCode;
                            args10[1] = name10;
                            args10[0] = context;
                            checkResult = ((Class) ClassLocator.locate((char) TextUtils.indexOf("", "", 0, 0), MotionEvent.axisFromString("") + 159, View.MeasureSpec.getMode(0) + 3)).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args10);
                          }
                          catch (Throwable e)
                          {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                              throw cause;
                            }
                            throw e;
                          }
                          int check10;
                          try
                          {
                            char selector = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                            int offset = 840 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            check10 = (Integer) ((Class) ClassLocator.locate(selector, offset, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 42)).getMethod("write", null).invoke(checkResult, null);
                          }
                          catch (Throwable e)
                          {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                              throw cause;
                            }
                            throw e;
                          }
                          int recheck10;
                          try
                          {
                            char selector = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            int offset = KeyEvent.getDeadChar(0, 0) + 840;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            recheck10 = (Integer) ((Class) ClassLocator.locate(selector, offset, 42 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                          }
                          catch (Throwable e)
                          {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                              throw cause;
                            }
                            throw e;
                          }
                          if (recheck10 != check10)
                          {
                            byte[] table11 = stringData;
                            byte valueKey11 = table11[42];
                            byte lengthKey11 = table11[143];
                            Object[] out11 = new Object[1];
                            decode(valueKey11, lengthKey11, (short) 482, out11);
                            String name11 = (String) out11[0];
                            try
                            {
                              Object[] args11 = new Object[4];
                              args11[3] = 1;
                              args11[2] = instanceCode;
                              args11[1] = name11;
                              args11[0] = context;
                              char selector = (char) Color.green(0);
                              int offset = 158 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                              long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                              checkResult = ((Class) ClassLocator.locate(selector, offset, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 2)).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args11);
                            }
                            catch (Throwable e)
                            {
                              Throwable cause = e.getCause();
                              if (cause != null) {
                                throw cause;
                              }
                              throw e;
                            }
                            int check11;
                            try
                            {
                              char selector = (char) Gravity.getAbsoluteGravity(0, 0);
                              float length = PointF.length(0.0F, 0.0F);
                              check11 = (Integer) ((Class) ClassLocator.locate(selector, 840 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 42)).getMethod("write", null).invoke(checkResult, null);
                            }
                            catch (Throwable e)
                            {
                              Throwable cause = e.getCause();
                              if (cause != null) {
                                throw cause;
                              }
                              throw e;
                            }
                            int recheck11;
                            try
                            {
                              char selector = (char) (48 - AndroidCharacter.getMirror('0'));
                              int offset = 839 - TextUtils.lastIndexOf("", '0', 0);
                              float maxVolume = AudioTrack.getMaxVolume();
                              recheck11 = (Integer) ((Class) ClassLocator.locate(selector, offset, 43 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                            }
                            catch (Throwable e)
                            {
                              Throwable cause = e.getCause();
                              if (cause != null) {
                                throw cause;
                              }
                              throw e;
                            }
                            if (recheck11 != check11)
                            {
                              byte[] table12 = stringData;
                              byte valueKey12 = table12[22];
                              byte lengthKey12 = table12[143];
                              Object[] out12 = new Object[1];
                              decode(valueKey12, lengthKey12, (short) 797, out12);
                              String name12 = (String) out12[0];
                              try
                              {
                                Object[] args12 = new Object[4];
                                args12[3] = 1;
                                args12[2] = instanceCode;
                                args12[1] = name12;
                                args12[0] = context;
                                checkResult = ((Class) ClassLocator.locate((char) (ExpandableListView.getPackedPositionChild(0L) + 1), TextUtils.getOffsetBefore("", 0) + 158, 3 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args12);
                              }
                              catch (Throwable e)
                              {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                  throw cause;
                                }
                                throw e;
                              }
                              int check12;
                              try
                              {
                                check12 = (Integer) ((Class) ClassLocator.locate((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), 840 - (ViewConfiguration.getScrollBarSize() >> 8), 42 - (KeyEvent.getMaxKeyCode() >> 16))).getMethod("write", null).invoke(checkResult, null);
                              }
                              catch (Throwable e)
                              {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                  throw cause;
                                }
                                throw e;
                              }
                              int recheck12;
                              try
                              {
                                recheck12 = (Integer) ((Class) ClassLocator.locate((char) (android.os.Process.myTid() >> 22), TextUtils.lastIndexOf("", '0', 0) + 841, View.MeasureSpec.getMode(0) + 42)).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                              }
                              catch (Throwable e)
                              {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                  throw cause;
                                }
                                throw e;
                              }
                              if (recheck12 != check12)
                              {
                                byte[] table13 = stringData;
                                byte valueKey13 = table13[42];
                                byte lengthKey13 = table13[143];
                                Object[] out13 = new Object[1];
                                decode(valueKey13, lengthKey13, (short) 860, out13);
                                String name13 = (String) out13[0];
                                try
                                {
                                  Object[] args13 = new Object[4];
                                  args13[3] = 1;
                                  args13[2] = instanceCode;
                                  args13[1] = name13;
                                  args13[0] = context;
                                  checkResult = ((Class) ClassLocator.locate((char) (ViewConfiguration.getKeyRepeatDelay() >> 16), 157 - ImageFormat.getBitsPerPixel(0), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3)).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args13);
                                }
                                catch (Throwable e)
                                {
                                  Throwable cause = e.getCause();
                                  if (cause != null) {
                                    throw cause;
                                  }
                                  throw e;
                                }
                                int check13;
                                try
                                {
                                  check13 = (Integer) ((Class) ClassLocator.locate((char) (ViewConfiguration.getScrollBarSize() >> 8), 840 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 42 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("write", null).invoke(checkResult, null);
                                }
                                catch (Throwable e)
                                {
                                  Throwable cause = e.getCause();
                                  if (cause != null) {
                                    throw cause;
                                  }
                                  throw e;
                                }
                                int recheck13;
                                try
                                {
                                  recheck13 = (Integer) ((Class) ClassLocator.locate((char) KeyEvent.keyCodeFromString(""), Color.alpha(0) + 840, 42 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                                }
                                catch (Throwable e)
                                {
                                  Throwable cause = e.getCause();
                                  if (cause != null) {
                                    throw cause;
                                  }
                                  throw e;
                                }
                                if (recheck13 != check13)
                                {
                                  byte[] table14 = stringData;
                                  byte valueKey14 = table14[42];
                                  byte lengthKey14 = table14[143];
                                  Object[] out14 = new Object[1];
                                  decode(valueKey14, lengthKey14, (short) 923, out14);
                                  String name14 = (String) out14[0];
                                  try
                                  {
                                    Object[] args14 = new Object[4];
                                    args14[3] = 1;
                                    args14[2] = instanceCode;
                                    args14[1] = name14;
                                    args14[0] = context;
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    checkResult = ((Class) ClassLocator.locate((char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), TextUtils.lastIndexOf("", '0') + 159, 3 - Color.argb(0, 0, 0, 0))).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args14);
                                  }
                                  catch (Throwable e)
                                  {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                      throw cause;
                                    }
                                    throw e;
                                  }
                                  int check14;
                                  try
                                  {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    check14 = (Integer) ((Class) ClassLocator.locate((char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1), (KeyEvent.getMaxKeyCode() >> 16) + 840, 41 - ExpandableListView.getPackedPositionChild(0L))).getMethod("write", null).invoke(checkResult, null);
                                  }
                                  catch (Throwable e)
                                  {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                      throw cause;
                                    }
                                    throw e;
                                  }
                                  int recheck14;
                                  try
                                  {
                                    recheck14 = (Integer) ((Class) ClassLocator.locate((char) ExpandableListView.getPackedPositionType(0L), ImageFormat.getBitsPerPixel(0) + 841, (ViewConfiguration.getTapTimeout() >> 16) + 42)).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                                  }
                                  catch (Throwable e)
                                  {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                      throw cause;
                                    }
                                    throw e;
                                  }
                                  if (recheck14 != check14)
                                  {
                                    byte[] table15 = stringData;
                                    byte valueKey15 = table15[13];
                                    byte lengthKey15 = table15[143];
                                    Object[] out15 = new Object[1];
                                    decode(valueKey15, lengthKey15, (short) 230, out15);
                                    String name15 = (String) out15[0];
                                    try
                                    {
                                      Object[] args15 = new Object[4];
                                      args15[3] = 1;
                                      args15[2] = instanceCode;
                                      args15[1] = name15;
                                      args15[0] = context;
                                      long elapsedRealtime = SystemClock.elapsedRealtime();
                                      char selector = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                      int offset = 158 - View.combineMeasuredStates(0, 0);
                                      float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                      checkResult = ((Class) ClassLocator.locate(selector, offset, 3 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args15);
                                    }
                                    catch (Throwable e)
                                    {
                                      Throwable cause = e.getCause();
                                      if (cause != null) {
                                        throw cause;
                                      }
                                      throw e;
                                    }
                                    int check15;
                                    try
                                    {
                                      char selector = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                      long uptimeMillis = SystemClock.uptimeMillis();
                                      check15 = (Integer) ((Class) ClassLocator.locate(selector, 841 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), TextUtils.indexOf("", '0', 0) + 43)).getMethod("write", null).invoke(checkResult, null);
                                    }
                                    catch (Throwable e)
                                    {
                                      Throwable cause = e.getCause();
                                      if (cause != null) {
                                        throw cause;
                                      }
                                      throw e;
                                    }
                                    int recheck15;
                                    try
                                    {
                                      char selector = (char) (TextUtils.indexOf("", '0', 0) + 1);
                                      long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                      recheck15 = (Integer) ((Class) ClassLocator.locate(selector, (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 839, 42 - (android.os.Process.myPid() >> 22))).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                                    }
                                    catch (Throwable e)
                                    {
                                      Throwable cause = e.getCause();
                                      if (cause != null) {
                                        throw cause;
                                      }
                                      throw e;
                                    }
                                    if (recheck15 != check15)
                                    {
                                      byte[] table16 = stringData;
                                      byte valueKey16 = table16[4];
                                      byte lengthKey16 = table16[143];
                                      Object[] out16 = new Object[1];
                                      decode(valueKey16, lengthKey16, (short) 293, out16);
                                      String name16 = (String) out16[0];
                                      try
                                      {
                                        Object[] args16 = new Object[4];
                                        args16[3] = 1;
                                        args16[2] = instanceCode;
                                        args16[1] = name16;
                                        args16[0] = context;
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        checkResult = ((Class) ClassLocator.locate((char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), Color.green(0) + 158, TextUtils.indexOf("", '0', 0, 0) + 4)).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args16);
                                      }
                                      catch (Throwable e)
                                      {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                          throw cause;
                                        }
                                        throw e;
                                      }
                                      int check16;
                                      try
                                      {
                                        check16 = (Integer) ((Class) ClassLocator.locate((char) Color.argb(0, 0, 0, 0), TextUtils.indexOf("", "", 0) + 840, 42 - KeyEvent.getDeadChar(0, 0))).getMethod("write", null).invoke(checkResult, null);
                                      }
                                      catch (Throwable e)
                                      {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                          throw cause;
                                        }
                                        throw e;
                                      }
                                      int recheck16;
                                      try
                                      {
                                        recheck16 = (Integer) ((Class) ClassLocator.locate((char) Color.alpha(0), (ViewConfiguration.getEdgeSlop() >> 16) + 840, KeyEvent.normalizeMetaState(0) + 42)).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                                      }
                                      catch (Throwable e)
                                      {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                          throw cause;
                                        }
                                        throw e;
                                      }
                                      if (recheck16 != check16)
                                      {
                                        byte[] table17 = stringData;
                                        byte valueKey17 = table17[134];
                                        byte lengthKey17 = table17[143];
                                        Object[] out17 = new Object[1];
                                        decode(valueKey17, lengthKey17, (short) 734, out17);
                                        String name17 = (String) out17[0];
                                        try
                                        {
                                          Object[] args17 = new Object[4];
                                          args17[3] = 1;
                                          args17[2] = instanceCode;
                                          args17[1] = name17;
                                          args17[0] = context;
                                          char selector = (char) TextUtils.getOffsetAfter("", 0);
                                          int offset = 158 - (ViewConfiguration.getScrollBarSize() >> 8);
                                          long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                          checkResult = ((Class) ClassLocator.locate(selector, offset, (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2)).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args17);
                                        }
                                        catch (Throwable e)
                                        {
                                          Throwable cause = e.getCause();
                                          if (cause != null) {
                                            throw cause;
                                          }
                                          throw e;
                                        }
                                        int check17;
                                        try
                                        {
                                          long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                          check17 = (Integer) ((Class) ClassLocator.locate((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), 840 - (ViewConfiguration.getWindowTouchSlop() >> 8), 42 - View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("write", null).invoke(checkResult, null);
                                        }
                                        catch (Throwable e)
                                        {
                                          Throwable cause = e.getCause();
                                          if (cause != null) {
                                            throw cause;
                                          }
                                          throw e;
                                        }
                                        int recheck17;
                                        try
                                        {
                                          recheck17 = (Integer) ((Class) ClassLocator.locate((char) (ViewConfiguration.getWindowTouchSlop() >> 8), 840 - (ViewConfiguration.getWindowTouchSlop() >> 8), 41 - TextUtils.indexOf("", '0', 0, 0))).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                                        }
                                        catch (Throwable e)
                                        {
                                          Throwable cause = e.getCause();
                                          if (cause != null) {
                                            throw cause;
                                          }
                                          throw e;
                                        }
                                        if (recheck17 != check17)
                                        {
                                          byte[] table18 = stringData;
                                          byte valueKey18 = table18[91];
                                          byte lengthKey18 = table18[143];
                                          Object[] out18 = new Object[1];
                                          decode(valueKey18, lengthKey18, (short) (lengthKey18 | 0x480), out18);
                                          String name18 = (String) out18[0];
                                          try
                                          {
                                            Object[] args18 = new Object[4];
                                            args18[3] = 1;
                                            args18[2] = instanceCode;
                                            args18[1] = name18;
                                            args18[0] = context;
                                            checkResult = ((Class) ClassLocator.locate((char) (android.os.Process.myPid() >> 22), TextUtils.getCapsMode("", 0, 0) + 158, 3 - Color.red(0))).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args18);
                                          }
                                          catch (Throwable e)
                                          {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                              throw cause;
                                            }
                                            throw e;
                                          }
                                          int check18;
                                          try
                                          {
                                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                            check18 = (Integer) ((Class) ClassLocator.locate((char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1), 840 - (ViewConfiguration.getEdgeSlop() >> 16), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 42)).getMethod("write", null).invoke(checkResult, null);
                                          }
                                          catch (Throwable e)
                                          {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                              throw cause;
                                            }
                                            throw e;
                                          }
                                          int recheck18;
                                          try
                                          {
                                            char selector = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                            recheck18 = (Integer) ((Class) ClassLocator.locate(selector, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 839, Color.blue(0) + 42)).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                                          }
                                          catch (Throwable e)
                                          {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                              throw cause;
                                            }
                                            throw e;
                                          }
                                          if (recheck18 != check18)
                                          {
                                            byte[] table19 = stringData;
                                            byte valueKey19 = table19[134];
                                            byte lengthKey19 = table19[143];
                                            short indexKey19 = (short) table19[0];
                                            Object[] out19 = new Object[1];
                                            decode(valueKey19, lengthKey19, indexKey19, out19);
                                            String name19 = (String) out19[0];
                                            try
                                            {
                                              Object[] args19 = new Object[4];
                                              args19[3] = 1;
                                              args19[2] = instanceCode;
                                              args19[1] = name19;
                                              args19[0] = context;
                                              checkResult = ((Class) ClassLocator.locate((char) (ViewConfiguration.getLongPressTimeout() >> 16), View.resolveSize(0, 0) + 158, View.MeasureSpec.getSize(0) + 3)).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args19);
                                            }
                                            catch (Throwable e)
                                            {
                                              Throwable cause = e.getCause();
                                              if (cause != null) {
                                                throw cause;
                                              }
                                              throw e;
                                            }
                                            int check19;
                                            try
                                            {
                                              float maxVolume = AudioTrack.getMaxVolume();
                                              float scrollFriction = ViewConfiguration.getScrollFriction();
                                              check19 = (Integer) ((Class) ClassLocator.locate((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1), 841 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), 42 - TextUtils.getTrimmedLength(""))).getMethod("write", null).invoke(checkResult, null);
                                            }
                                            catch (Throwable e)
                                            {
                                              Throwable cause = e.getCause();
                                              if (cause != null) {
                                                throw cause;
                                              }
                                              throw e;
                                            }
                                            int recheck19;
                                            try
                                            {
                                              recheck19 = (Integer) ((Class) ClassLocator.locate((char) Color.blue(0), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 840, 42 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                                            }
                                            catch (Throwable e)
                                            {
                                              Throwable cause = e.getCause();
                                              if (cause != null) {
                                                throw cause;
                                              }
                                              throw e;
                                            }
                                            if (recheck19 != check19)
                                            {
                                              byte[] table20 = stringData;
                                              byte valueKey20 = table20[4];
                                              byte lengthKey20 = table20[143];
                                              Object[] out20 = new Object[1];
                                              decode(valueKey20, lengthKey20, (short) 1238, out20);
                                              String name20 = (String) out20[0];
                                              try
                                              {
                                                Object[] args20 = new Object[4];
                                                args20[3] = 1;
                                                args20[2] = instanceCode;
                                                args20[1] = name20;
                                                args20[0] = context;
                                                char selector = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                                checkResult = ((Class) ClassLocator.locate(selector, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 158, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 3)).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args20);
                                              }
                                              catch (Throwable e)
                                              {
                                                Throwable cause = e.getCause();
                                                if (cause != null) {
                                                  throw cause;
                                                }
                                                throw e;
                                              }
                                              int check20;
                                              try
                                              {
                                                char selector = (char) (android.os.Process.myTid() >> 22);
                                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                                check20 = (Integer) ((Class) ClassLocator.locate(selector, 841 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), View.MeasureSpec.getSize(0) + 42)).getMethod("write", null).invoke(checkResult, null);
                                              }
                                              catch (Throwable e)
                                              {
                                                Throwable cause = e.getCause();
                                                if (cause != null) {
                                                  throw cause;
                                                }
                                                throw e;
                                              }
                                              int recheck20;
                                              try
                                              {
                                                recheck20 = (Integer) ((Class) ClassLocator.locate((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), 840 - KeyEvent.getDeadChar(0, 0), ExpandableListView.getPackedPositionChild(0L) + 43)).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                                              }
                                              catch (Throwable e)
                                              {
                                                Throwable cause = e.getCause();
                                                if (cause != null) {
                                                  throw cause;
                                                }
                                                throw e;
                                              }
                                              if (recheck20 != check20)
                                              {
                                                byte[] table21 = stringData;
                                                byte valueKey21 = table21[10];
                                                byte lengthKey21 = table21[143];
                                                Object[] out21 = new Object[1];
                                                decode(valueKey21, lengthKey21, (short) 986, out21);
                                                String name21 = (String) out21[0];
                                                try
                                                {
                                                  Object[] args21 = new Object[4];
                                                  args21[3] = 1;
                                                  args21[2] = instanceCode;
                                                  args21[1] = name21;
                                                  args21[0] = context;
                                                  char selector = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                                  int offset = 158 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                                  checkResult = ((Class) ClassLocator.locate(selector, offset, 2 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))).getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class, int.class, int.class).invoke(null, args21);
                                                }
                                                catch (Throwable e)
                                                {
                                                  Throwable cause = e.getCause();
                                                  if (cause != null) {
                                                    throw cause;
                                                  }
                                                  throw e;
                                                }
                                                try
                                                {
                                                  char selector = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                                                  long uptimeMillis = SystemClock.uptimeMillis();
                                                  ((Integer) ((Class) ClassLocator.locate(selector, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 839, TextUtils.indexOf("", "", 0) + 42)).getMethod("write", null).invoke(checkResult, null)).intValue();
                                                }
                                                catch (Throwable e)
                                                {
                                                  Throwable cause = e.getCause();
                                                  if (cause != null) {
                                                    throw cause;
                                                  }
                                                  throw e;
                                                }
                                                try
                                                {
                                                  ((Integer) ((Class) ClassLocator.locate((char) (android.os.Process.getThreadPriority(0) + 20 >> 6), 840 - Color.alpha(0), 42 - Gravity.getAbsoluteGravity(0, 0))).getMethod("IconCompatParcelizer", null).invoke(checkResult, null)).intValue();
                                                }
                                                catch (Throwable e)
                                                {
                                                  Throwable cause = e.getCause();
                                                  if (cause != null) {
                                                    throw cause;
                                                  }
                                                  throw e;
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        char refreshSelector = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        ((Class) ClassLocator.locate(refreshSelector, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 159, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3)).getField("RemoteActionCompatParcelizer").set(null, checkResult);
        Long refreshTime = SystemClock.elapsedRealtime();
        char stampSelector = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
        int stampOffset = 158 - View.MeasureSpec.getSize(0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        ((Class) ClassLocator.locate(stampSelector, stampOffset, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2)).getField("write").set(null, refreshTime);
      }
      int firstCheck;
      try
      {
        char selector = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
        int offset = 840 - (ViewConfiguration.getLongPressTimeout() >> 16);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        firstCheck = (Integer) ((Class) ClassLocator.locate(selector, offset, 43 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))).getMethod("write", null).invoke(checkResult, null);
      }
      catch (Throwable e)
      {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      int secondCheck;
      try
      {
        char selector = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        float maxVolume = AudioTrack.getMaxVolume();
        secondCheck = (Integer) ((Class) ClassLocator.locate(selector, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 839, 43 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
      }
      catch (Throwable e)
      {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      if (secondCheck != firstCheck)
      {
        EventDispatcher.dispatch(new AlarmChangeEvent(secondCheck, firstCheck, 64));
      }
      return getFactoryInstance();
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  public final JacksonFactory getFactoryInstance()
  {
    return factory;
  }
  
  @Override
  public final float getFloatValue()
    throws IOException
  {
    return parser.floatValue();
  }
  
  @Override
  public final int getIntValue()
    throws IOException
  {
    return parser.intValue();
  }
  
  @Override
  public final long getLongValue()
    throws IOException
  {
    return parser.longValue();
  }
  
  @Override
  public final short getShortValue()
    throws IOException
  {
    TokenReader reader = parser;
    int i = reader.intValue();
    if ((i < -32768) || (i > 32767)) {
      NumericOverflowException exception = new NumericOverflowException(reader, "Numeric value (" + reader.text() + ") out of range of Java short");
      exception.payload = reader.payload;
      throw exception;
    }
    return (short)i;
  }
  
  @Override
  public final String getText()
    throws IOException
  {
    return parser.text();
  }
  
  @Override
  public final JsonToken nextToken()
    throws IOException
  {
    return JacksonFactory.convert(parser.nextToken());
  }
  
  @Override
  public final JsonParser skipChildren()
    throws IOException
  {
    parser.skipChildren();
    return this;
  }
}
