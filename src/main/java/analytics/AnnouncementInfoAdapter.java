/*
 * Presents a SearchResultInfo object through the AnnouncementInformation interface. Start and
 * completion calls become play and stop on the wrapped object. Clips, file names and text are
 * rebuilt on every call from the wrapped object's current items. Clips and file names skip entries
 * whose name begins with "span-". The wrapped object, set once in the constructor, is the only
 * state.
 */
package analytics;

import com.evridor.navigation.data.AnnouncementInformation;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

public class AnnouncementInfoAdapter implements AnnouncementInformation
{
   private SearchResultInfo listener;

   /**
    * The Constructor.
    *
    * @param listener
    */
   public AnnouncementInfoAdapter(Object listener)
   {
      // The cast throws ClassCastException right away for an object of the wrong type. A null
      // argument passes here and fails on the first method call instead.
      this.listener = (SearchResultInfo) listener;
   }
   
   @Override
   public void announcementComplete()
   {
      listener.stop();
   }

   @Override
   public void announcementStart()
   {
      listener.play();
   }

   @Override
   public AudioClip[] audioClips()
   {
      Vector audioList = new Vector();
      Vector items = listener.getItems();
      AudioProperty item = null;
      for(int i = 0 ; i < items.size() ; i++)
      {
         item = (AudioProperty)items.elementAt(i);
         // Items with a null audio name are kept; only names beginning with "span-" are dropped.
         // For example, "span-2" is skipped and "turn-left" becomes a clip.
         if(item.getAudioName() == null || !item.getAudioName().startsWith("span-"))
         {
            audioList.addElement(new AudioClipImpl(
               item.getLanguage(), item.getPhoneticsFormat(),
               item.getPhoneticNotation(), item.getAudioText(),
               item.getAudioName(),item.getTransliteratedText())
               );
         }
      }
      
      // The array's runtime type is AudioClipImpl[], which is a subtype of AudioClip[], so the
      // cast always succeeds; with no matching items the result is an empty array.
      return (AudioClip[])audioList.toArray(new AudioClipImpl[audioList.size()]);
   }

   @Override
   public byte getAnnouncementType()
   {
      return listener.getStatus();
   }

   @Override
   public InputStream getAudio()
   {
      // Audio is offered only through the clips and file names; no stream is supplied here.
      return null;
   }

   @Override
   public Enumeration getAudioFileNames()
   {
      Vector names = new Vector();
      Enumeration origListNames = listener.getAudioFileNames();
      // A null enumeration from the listener gives back an empty enumeration, not null.
      if(origListNames != null)
      {
	      while(origListNames.hasMoreElements())
	      {
	         String name = (String)origListNames.nextElement();
	         if(name == null || !name.startsWith("span-"))
	            names.addElement(name);
	      }
      }
      return names.elements();
   }

   @Override
   public String getText()
   {
      Vector items = listener.getItems();
      AudioProperty item = null;
      StringBuffer allText = new StringBuffer(); 
      for(int i = 0 ; i < items.size() ; i++)
      {
         item = (AudioProperty)items.elementAt(i);
         if(item.getAudioText() != null)
         {
            // Each normalized text is followed by one space, and trim() removes the last one. For
            // example, "Turn" and "left" give "Turn left"; with no texts the result is "".
            allText.append(StringUtils2.normalize(item.getAudioText())).append(" "); 
         }
      }
      
      return allText.toString().trim();
   }
   
}
