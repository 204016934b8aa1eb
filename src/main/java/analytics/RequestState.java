/*
 * Request state whose result is the RouteLayer given to setTarget, which is null until set.
 * Package-private setters fill the inherited value and flag.
 */
package analytics;

public class RequestState extends BaseMapRequest {
   private RouteLayer target;

   @Override
   public RouteLayer getResult() {
      return this.target;
   }

   void setValue(Object value) {
      this.value = value;
   }

   public void setTarget(RouteLayer target) {
      this.target = target;
   }

   void setFlag(boolean flag) {
      this.flag = flag;
   }
}
