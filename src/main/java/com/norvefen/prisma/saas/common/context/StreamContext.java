/*
 * Immutable string attributes carried in a Reactor context under StreamContext.class as key.
 * from() fetches them and throws if none were written. tenant() and appId() return null when their
 * keys are unset.
 */
package com.norvefen.prisma.saas.common.context;

import java.util.Map;

import lombok.Builder;
import lombok.Singular;
import lombok.Value;

import reactor.util.context.ContextView;

@Builder
@Value
public class StreamContext {
  @Singular
  Map<String, String> attributes;

  public static StreamContext from(final ContextView context) {
    return context.get(StreamContext.class);
  }

  public String tenant() {
    return attributes.get("tenant");
  }

  public String appId() {
    return attributes.get("app.id");
  }
}
