/*
 * Streams the GitHub installation ids stored on a tenant's cloud app. The tenant and app id come
 * from the StreamContext in the subscriber's Reactor context, so callers must supply one. The app
 * is fetched through CloudAppClient, and its installations list is emitted one id at a time. An
 * app without additional properties, or without that entry, gives an empty stream.
 */
package com.norvefen.prisma.saas.apps.github.services;

import static com.google.common.base.Functions.identity;
import static java.util.Objects.nonNull;

import com.norvefen.prisma.saas.common.context.StreamContext;
import com.norvefen.prisma.saas.entity.client.cloudapp.CloudAppClient;

import java.util.HashSet;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@Slf4j
public class GitHubCloudAppInstallationProvider implements GitHubInstallationProvider {

  private static final String INSTALLATIONS_PROPERTY = "installations";
  private final CloudAppClient cloudAppClient;

  public GitHubCloudAppInstallationProvider(final CloudAppClient cloudAppClient) {
    this.cloudAppClient = cloudAppClient;
  }

  @Override
  public Flux<String> getInstallations() {
    // Deferring reads the context when the stream is subscribed, not when it is assembled.
    return Mono.deferContextual(ctx -> Mono.just(StreamContext.from(ctx)))
        .flatMapMany(ctx -> cloudAppClient.getCloudApp(ctx.tenant(), ctx.appId())
            .filter(app -> nonNull(app.getAdditionalProperties())
                && nonNull(app.getAdditionalProperties().get(INSTALLATIONS_PROPERTY)))
            .map(app -> {
              final List<String> installations = (List<String>) app.getAdditionalProperties()
                  .get(INSTALLATIONS_PROPERTY);
              // a set drops duplicate installation ids
              return new HashSet<>(installations);
            }).flatMapIterable(identity()));
  }
}
