/*
 * Resolves an event byte and a style name into a sound id and a display text. Without settings, it
 * uses a built-in table for events 1 to 4. With settings, it indexes asr-screen nodes by name and
 * searches the chosen screen for the instruction named after the event, falling back to the screen
 * named default.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;

class PromptResolver
{
   private static final String DEFAULT_SCREEN = "default";
   /**
    * Pairs of sound id and text used only when no settings were given.
    */
   private static Hashtable SOUNDS = new Hashtable(4);
   private XmlNode screen;
   private Hashtable instructions;

   static
   {
      SOUNDS.put(new Byte((byte) 1), new String[]{"ready-tone", "Ready"});
      SOUNDS.put(new Byte((byte) 2), new String[]{"end-tone", "Stop listening"});
      SOUNDS.put(new Byte((byte) 3), new String[]{"default-say-an-address",
         "Say an address, business name, or category... such as nearest coffee."
      });
      SOUNDS.put(new Byte((byte) 4),
         new String[]{"default-i-am-sorry",
            "I'm sorry, I didn't get that. Please say an address, business name, or category... such as nearest coffee"
         });

   }

   /**
    * Indexes every asr-screen child by its name attribute, and a later screen with the same name
    * replaces an earlier one. A null settings leaves screen null, which switches getPrompt to the
    * built-in table.
    */
   public PromptResolver(DataElement settings)
   {
      if (settings != null)
      {
         screen = (XmlNode)settings.getNode();
         instructions = new Hashtable();
         for (Enumeration e = screen.getChildren("asr-screen"); e.hasMoreElements();)
         {
            XmlNode child = (XmlNode)e.nextElement();
            instructions.put(XmlUtils.getString(child, "name"), child);
         }
      }
   }

   /**
    * Maps events 1 to 4 to the instruction names searched for, and any other value gives null.
    */
   private String getSoundName(byte event)
   {
      String value = null;

      switch (event)
      {
         case 1:
            value = "ready-tone";
            break;
         case 2:
            value = "end-tone";
            break;
         case 3:
            value = "no-speech";
            break;
         case 4:
            value = "low-conf-score";
            break;
      }

      return value;
   }

   private String getSoundId(XmlNode instruction, byte event)
   {
      XmlNode sound = XmlElementUtil.getChild(instruction, "sound");
      return XmlUtils.getStringOrEmpty(sound, "id");
   }

   private String getTextData(XmlNode instruction, byte event)
   {
      XmlNode sound = XmlElementUtil.getChild(instruction, "text");
      return XmlUtils.getStringOrEmpty(sound, "data");
   }

   /**
    * Returns the first instruction whose name matches the event's name ignoring case, or null. An
    * unknown event matches nothing.
    */
   private XmlNode findInstruction(XmlNode screen, byte event)
   {
      XmlNode result = null;
      String event1 = getSoundName(event);
      for (Enumeration enumeration = screen.getChildren("instruction"); enumeration.hasMoreElements();)
      {
         XmlNode instruction = (XmlNode) enumeration.nextElement();
         if (XmlUtils.getStringOrEmpty(instruction, "name").equalsIgnoreCase(event1))
         {
            result = instruction;
            break;
         }
      }
      return result;
   }

   /**
    * With no screen, it returns the shared built-in array, or null for an unknown event. Otherwise
    * an instruction found under the style's screen supplies both entries. If the style is unknown
    * or lacks that instruction, both entries come from the default screen; for example, event 1
    * under a style without a ready-tone instruction gets the default screen's ready-tone sound and
    * text.
    */
   public String[] getPrompt(byte event, String style)
   {
      String[] result = null;

      if (screen == null)
      {
         result = (String[]) SOUNDS.get(new Byte(event));
      }
      else
      {
         result = new String[2];
         boolean usedDefault = true;
         if (instructions.containsKey(style))
         {
            XmlNode screen = (XmlNode) instructions.get(style);
            XmlNode instruction = findInstruction(screen, event);
            if (instruction != null)
            {
               result[0] = getSoundId(instruction, event);
               result[1] = getTextData(instruction, event);
               usedDefault = false;
            }
         }
         if (usedDefault)
         {
            XmlNode defaultScreen = (XmlNode) instructions.get(DEFAULT_SCREEN);
            XmlNode instruction = findInstruction(defaultScreen, event);
            if (result[0] == null)
            {
               result[0] = getSoundId(instruction, event);
            }
            if (result[1] == null)
            {
               result[1] = getTextData(instruction, event);
            }
         }
      }
      return result;
   }

}
