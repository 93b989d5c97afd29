/*
 * Runs the library from the command line in two modes picked by the first argument. The
 * installations mode puts one in-memory cloud app into a CloudAppClient keyed by tenant, then app
 * id. It runs the installation provider with the tenant and app id in the Reactor context and
 * prints each item. Any other first argument is an event name, whose model class reads the payload
 * file.
 */
package com.norvefen.prisma.saas.apps.github;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.norvefen.prisma.saas.apps.github.model.events.GitHubEventMessage;
import com.norvefen.prisma.saas.apps.github.model.events.GitHubEventType;
import com.norvefen.prisma.saas.apps.github.model.events.GitHubPushEvent;
import com.norvefen.prisma.saas.apps.github.model.events.GitHubRepositoryEvent;
import com.norvefen.prisma.saas.apps.github.services.GitHubCloudAppInstallationProvider;
import com.norvefen.prisma.saas.common.context.StreamContext;
import com.norvefen.prisma.saas.entity.client.cloudapp.CloudAppClient;
import com.norvefen.prisma.saas.entity.client.cloudapp.model.CloudApp;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Uses this library as the back end does. Arguments: {@code <event> <payload file>} reads a
 * webhook payload for the event named by its X-GitHub-Event header; {@code installations
 * <tenant> <app id> <installation id>...} lists that tenant's app's installations.
 */
public class Example {
  public static void main(final String[] args) throws IOException {
    if ("installations".equals(args[0])) {
      final CloudApp app = new CloudApp();
      app.setName("github");
      app.setType("github");
      // Arguments from the fourth on become the installations list, so "installations t1 a1 5 6"
      // stores ["5", "6"]; with fewer than three arguments subList throws.
      app.setAdditionalProperties(
          Map.of("installations", List.of(args).subList(3, args.length)));
      final CloudAppClient client = new CloudAppClient(Map.of(args[1], Map.of(args[2], app)));
      new GitHubCloudAppInstallationProvider(client).getInstallations()
          .contextWrite(ctx -> ctx.put(StreamContext.class, StreamContext.builder()
              .attribute("tenant", args[1])
              .attribute("app.id", args[2])
              .build()))
          .doOnNext(System.out::println)
          .blockLast();
      return;
    }
    final Optional<GitHubEventType> type = GitHubEventType.of(args[0]);
    if (type.isEmpty()) {
      System.out.println("Unknown GitHub event type: " + args[0]);
      return;
    }
    final Class<?> model = switch (type.get()) {
      case PUSH -> GitHubPushEvent.class;
      case REPOSITORY -> GitHubRepositoryEvent.class;
      // Known event types without a typed model fall back to the message, which keeps the whole
      // payload as a JSON tree.
      default -> GitHubEventMessage.class;
    };
    System.out.println(new ObjectMapper().readValue(new File(args[1]), model));
  }
}
